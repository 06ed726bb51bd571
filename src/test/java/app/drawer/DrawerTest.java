/*
 * Drives the home screen's side drawer through Robolectric: it opens the drawer with the menu
 * button, tapping rows and reading which activity or dialog each entry starts. A second test
 * builds a bare drawer to check entry numbering and the selection highlight. The helpers share one
 * pattern: advance the main looper, act, then step frames until the drawer has settled. The
 * drawer's slide and the entries' delayed actions run as the looper's clock is advanced.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.main.SettingsActivity;
import com.calvonex.driver.license.test.marked.MarkedQuestAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.malay.database.MalayDatabase;
import draweritem.DrawerItem;
import draweritems.DividerItem;
import draweritems.PrimaryDrawerItem;
import util.PreferenceStore;

/**
 * The side drawer of the home screen, started as the launcher starts MainActivity,
 * and the rules of the drawer list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class DrawerTest {

    /**
     * Advances the main looper's clock, running each posted or delayed task that falls due in that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One second of frames: Robolectric does not draw, so the drawer's slide is run here. */
    private static void frames(Activity activity) {
        // 17 ms is about one frame at 60 per second, and computeScroll advances the DrawerLayout's
        // slide at each step.
        for (int i = 0; i < 60; i++) {
            idle(17);
            drawerLayout(activity).computeScroll();
        }
    }

    private static DrawerLayout drawerLayout(Activity activity) {
        return activity.findViewById(R.id.material_drawer_layout);
    }

    private static boolean isOpen(Activity activity) {
        return drawerLayout(activity).isDrawerOpen(GravityCompat.START);
    }

    /** The list row whose name is the string nameRes. */
    private static View row(Activity activity, int nameRes) {
        // Only rows laid out as children of the RecyclerView are searched, so an entry must be on
        // screen to be found. The class runs on a tall h800dp screen.
        RecyclerView list = activity.findViewById(R.id.material_drawer_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.material_drawer_name);
            if (name != null && activity.getString(nameRes).contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + activity.getString(nameRes));
    }

    /** Menu button, tap on the entry, then the 300 ms of handleDrawerItem. */
    private static Intent tap(MainActivity activity, int nameRes) {
        idle(600); // past the menu button's click throttle
        activity.findViewById(R.id.btn_menu).performClick();
        frames(activity);
        assertTrue(isOpen(activity));
        row(activity, nameRes).performClick();
        frames(activity);
        assertFalse(isOpen(activity));
        // Returns the next activity started since the last read, or null when the tap started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerOfHomeScreen() {
        // The flag is written before the activity is created, so MainActivity finds it already
        // stored. The Settings entry is tapped further on.
        PreferenceStore.putBoolean("show_settings", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        frames(activity);
        // Drops whatever startup launched, so each later tap reads only its own activity.
        shadowOf(activity).clearNextStartedActivities();

        // the menu button opens and closes the drawer, which lies over the home layout
        assertFalse(isOpen(activity));
        assertNotNull(activity.findViewById(R.id.btn_menu));
        idle(600);
        activity.findViewById(R.id.btn_menu).performClick();
        frames(activity);
        assertTrue(isOpen(activity));
        // The header title is the app name, and the Home entry, also labelled with the app name,
        // starts highlighted.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.material_drawer_account_header_name)).getText().toString());
        assertTrue(row(activity, R.string.app_name).isSelected());
        idle(600);
        activity.findViewById(R.id.btn_menu).performClick();
        frames(activity);
        assertFalse(isOpen(activity));

        // no marked question: the explanatory dialog; the highlight is back on Home
        assertNull(tap(activity, R.string.menu_bookmark));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.learn_by_marked_dialog_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertTrue(row(activity, R.string.app_name).isSelected());
        assertFalse(row(activity, R.string.menu_bookmark).isSelected());

        // Marking the first question of category 1 is enough for Bookmark to open the
        // marked-question screen.
        MalayDatabase db = new MalayDatabase(activity);
        db.updateQuestionMarked(db.getQuestionsByCategory(1).get(0), true);
        assertEquals(MarkedQuestAcitivty.class.getName(), tap(activity, R.string.menu_bookmark).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(activity, R.string.menu_setting).getComponent().getClassName());

        // Email support goes through a chooser that wraps an ACTION_SEND intent. Share is also a
        // chooser, with plain-text content.
        Intent email = tap(activity, R.string.menu_email_support);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Other apps opens the developer's store page and Review opens this package's store page,
        // both as market URIs.
        assertEquals("market://developer?id=Example.Developer", tap(activity, R.string.menu_other_app).getDataString());
        Intent share = tap(activity, R.string.menu_share);
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals("market://details?id=" + activity.getPackageName(), tap(activity, R.string.menu_review).getDataString());

        // Back closes the open drawer and nothing else
        idle(600);
        activity.findViewById(R.id.btn_menu).performClick();
        frames(activity);
        activity.onBackPressed();
        frames(activity);
        assertFalse(isOpen(activity));
        assertFalse(activity.isFinishing());
        // ShadowDialog still returns the last dialog after it is dismissed, so its showing state
        // is what gets checked.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void entriesAreNumberedWithoutDividersAndOnlySelectableOnesTakeTheHighlight() {
        // A bare activity with an empty FrameLayout as content, so the drawer builder attaches to
        // plain content rather than the home layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        final List<Integer> positions = new ArrayList<>();
        // The entries are a divider, Share (id 10, selectable), a divider and Review (id 20, not
        // selectable). Id 10 starts selected, and the listener records each position and answers
        // false.
        DrawerCallbacks drawer = new DrawerBuilder()
                .withActivity(activity)
                .addDrawerItems(
                        new DividerItem(),
                        new PrimaryDrawerItem().setIdentifier(10).setNameRes(R.string.menu_share).setIconRes(R.drawable.ic_share).setSelectable(true),
                        new DividerItem(),
                        new PrimaryDrawerItem().setIdentifier(20).setNameRes(R.string.menu_review).setIconRes(R.drawable.ic_like_it_512).setSelectable(false)
                ).withSelectedItem(10)
                .withOnItemClickListener(new DrawerCallbacks.ItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, DrawerItem drawerItem) {
                        positions.add(position);
                        return false;
                    }
                })
                .build();
        drawer.open();
        frames(activity);

        // Review is not selectable, so tapping it leaves the highlight on Share.
        row(activity, R.string.menu_review).performClick();
        frames(activity);
        // the listener answered false, so the drawer closed itself
        assertFalse(drawer.isOpen());
        assertTrue(row(activity, R.string.menu_share).isSelected());
        assertFalse(row(activity, R.string.menu_review).isSelected());

        // No frames are run here, because the position is recorded on the tap itself.
        row(activity, R.string.menu_share).performClick();
        assertEquals(2, positions.size());
        // Review, the fourth row, reports 2, and Share, the second row, reports 1. Dividers take
        // no number, and the first entry counts as 1.
        assertEquals(2, (int) positions.get(0));
        assertEquals(1, (int) positions.get(1));
    }
}
