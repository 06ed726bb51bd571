/*
 * Checks the traffic-signs screen as opened from home. Tile 6 must give one pager tab per category
 * from MalayDatabase, each titled by its category name, with the first tab selected; that tab's
 * fragment must show the category detail and its signs. The second test clicks the three random
 * home sign tiles and resumes the home screen to reshuffle them until a sign from category 2 or
 * higher appears. It then checks that the signs screen opens on that category's tab, at index
 * category id minus one.
 */
package com.calvonex.driver.license.test.trafficsigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.TrafficSignCategory;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.malay.database.MalayDatabase;

/** Traffic signs: Home tile 6 and the home sign tiles. */
@RunWith(RobolectricTestRunner.class)
public class TrafficSignsTest {

    @Test
    public void homeTileOpensOneTabPerCategoryWithItsSigns() {
        TrafficSignsAcitivty signs = openFromHome(R.id.iconHome6);
        MalayDatabase db = new MalayDatabase(signs);
        ArrayList<TrafficSignCategory> categories = db.getTrafficSignCategories();
        ViewPager pager = signs.findViewById(R.id.viewpager);
        assertEquals(categories.size(), pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).getName(), pager.getAdapter().getPageTitle(i).toString());
        }

        // The first tab's fragment, created during setup; its detail text and grid size come from
        // the first category's database rows.
        Fragment first = signs.getSupportFragmentManager().getFragments().get(0);
        assertEquals(categories.get(0).getDetail(),
                ((TextView) first.getView().findViewById(R.id.txtCategoryDetail)).getText().toString());
        RecyclerView grid = first.getView().findViewById(R.id.recyclerSigns);
        ArrayList<TrafficSignDetail> expected = db.getTrafficSignDetails(categories.get(0).getId());
        assertEquals(expected.size(), grid.getAdapter().getItemCount());
        // Only the first grid child is checked, against the first detail in database order.
        assertEquals(expected.get(0).getName(),
                ((TextView) grid.getChildAt(0).findViewById(R.id.txtDetail)).getText().toString());
    }

    @Test
    public void homeSignTileOpensOnThatSignsCategoryTab() {
        // The home signs are random: resume until a tile shows a sign beyond the first category.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = null;
        // Runs at most 20 rounds and stops early once the best intent found points to category 2
        // or higher; each pause and resume gives the tiles new signs.
        for (int round = 0; round < 20 && (intent == null || category(intent) < 2); round++) {
            home.pause().resume();
            idle(1000);
            for (int tile : new int[]{R.id.icon_sign_1, R.id.icon_sign_2, R.id.icon_sign_3}) {
                home.get().findViewById(tile).performClick();
                idle(1000);
                Intent next = shadowOf(home.get()).getNextStartedActivity();
                // Keeps the intent with the highest category seen so far; for example, tiles
                // giving categories 1, 3 and 2 leave the intent for 3.
                if (intent == null || category(next) > category(intent)) {
                    intent = next;
                }
            }
        }
        TrafficSignsAcitivty signs = Robolectric.buildActivity(TrafficSignsAcitivty.class, intent).setup().get();
        idle(100);
        // Category ids start at 1 and tabs at 0, so category 3 must select tab 2; the >= 2 check
        // fails the test if 20 rounds found no sign beyond the first category.
        assertEquals(category(intent) - 1, ((ViewPager) signs.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(category(intent) >= 2);
    }

    /**
     * The category id of the TrafficSignDetail passed as the "sign" extra.
     */
    private static int category(Intent intent) {
        return ((TrafficSignDetail) intent.getExtras().getParcelable("sign")).getCategory_id();
    }

    /**
     * Starts MainActivity, clicks the given tile and builds TrafficSignsAcitivty from the intent
     * that click started; the test fails if a different activity was started.
     */
    private static TrafficSignsAcitivty openFromHome(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(tile).performClick();
        idle(1000);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrafficSignsAcitivty.class.getName(), intent.getComponent().getClassName());
        TrafficSignsAcitivty signs = Robolectric.buildActivity(TrafficSignsAcitivty.class, intent).setup().get();
        idle(100);
        return signs;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
