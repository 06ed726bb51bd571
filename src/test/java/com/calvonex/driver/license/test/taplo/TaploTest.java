/*
 * Drives the dashboard-lights screen end to end. Home tile 7 starts TaploActivityScreen, whose
 * grid must list every row of TaploDatabase. The toolbar search must narrow the grid, and clearing
 * it must restore every row. Tapping an icon must open a detail dialog, and back must close the
 * search rather than the screen. The expected filter count is worked out here with a
 * case-insensitive title-or-subtitle rule, so any change to the screen's matching must be mirrored
 * in that loop. The two helpers walk the view tree recursively to find the search box and to
 * collect every shown text.
 */
package com.calvonex.driver.license.test.taplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.TaploModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import database.TaploDatabase;

/** Dashboard lights: Home tile 7, the grid, the toolbar search and the detail. */
@RunWith(RobolectricTestRunner.class)
public class TaploTest {

    @Test
    public void homeTileShowsLightsSearchFiltersAndTapShowsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.iconHome7).performClick();
        idle(1000);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TaploActivityScreen.class.getName(), intent.getComponent().getClassName());
        TaploActivityScreen taplo = Robolectric.buildActivity(TaploActivityScreen.class, intent).setup().get();
        idle(100);

        ArrayList<TaploModel> all = new TaploDatabase(taplo).getTaploList();
        RecyclerView grid = taplo.findViewById(R.id.recyclerView);
        assertEquals(all.size(), grid.getAdapter().getItemCount());

        Toolbar toolbar = taplo.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu item was handled; the search view
        // must then be visible.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        View search = taplo.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());

        // The second light's title in upper case checks that matching ignores case; Locale.ROOT
        // keeps case mapping free of locale-specific rules.
        String query = all.get(1).getTitle().toUpperCase(Locale.ROOT);
        EditText box = editText(search);
        box.setText(query);
        idle(100);
        // Counts the lights whose title, or subtitle when present, contains the query. For
        // example, if 3 of 20 match, the grid must show 3, and the query must leave at least one
        // light out.
        int matching = 0;
        for (TaploModel m : all) {
            String q = query.toLowerCase(Locale.ROOT);
            if (m.getTitle().toLowerCase(Locale.ROOT).contains(q)
                    || (m.getSubTitle() != null && m.getSubTitle().toLowerCase(Locale.ROOT).contains(q))) {
                matching++;
            }
        }
        assertEquals(matching, grid.getAdapter().getItemCount());
        assertTrue(matching < all.size());

        box.setText("");
        idle(100);
        assertEquals(all.size(), grid.getAdapter().getItemCount());

        // Child 1 is the second visible row, the same light whose title was searched, now that
        // clearing has restored the full list.
        grid.getChildAt(1).findViewById(R.id.icon).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains(all.get(1).getTitle()));
        // texts puts '|' between views, so the subtitle, a newline and the detail must all sit in
        // a single text view.
        assertTrue(shown, shown.contains(all.get(1).getSubTitle() + "\n" + all.get(1).getDetail()));
        dialog.dismiss();

        // Back with the search open hides the search view and keeps the activity running.
        taplo.onBackPressed();
        assertEquals(View.GONE, search.getVisibility());
        assertFalse(taplo.isFinishing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search that returns the first EditText in the view's subtree, or null if there
     * is none; the search box is nested inside the search view.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every TextView in the subtree, depth first, each followed by '|', so an
     * assertion can search one string; an EditText counts as well, since it is a TextView.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
