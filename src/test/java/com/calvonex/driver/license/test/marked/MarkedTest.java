/*
 * Marks the first two questions of category 1 in the database, opens the bookmarks screen from
 * drawer entry 2, and checks that it shows two questions with the later-marked one current. It
 * then runs the question-list check from TileOneTest and clicks the bookmark icon, which must
 * unmark the shown question so that only the first stays marked. The marks written before
 * handleDrawerItem are the ones the screen loads.
 */
package com.calvonex.driver.license.test.marked;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.classEye.TileOneTest;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import app.malay.database.MalayDatabase;
import util.PreferenceStore;

/** Bookmarks: the drawer entry opens the marked questions, newest mark first. */
@RunWith(RobolectricTestRunner.class)
public class MarkedTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bookmarksOpenNewestMarkFirstAndUnmarkingLowersTheCount() {
        PreferenceStore.putBoolean("show_settings", true);
        PreferenceStore.putString("current_date",
                new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        MalayDatabase db = new MalayDatabase(home);
        ArrayList<MalayQuestion> questions = db.getQuestionsByCategory(1);
        // questions.get(1) is marked after questions.get(0), so it is the newest mark and must be
        // shown first.
        db.updateQuestionMarked(questions.get(0), true);
        db.updateQuestionMarked(questions.get(1), true);

        home.handleDrawerItem(2);
        idle();
        Intent marked = shadowOf(home).getNextStartedActivity();
        assertEquals(MarkedQuestAcitivty.class.getName(), marked.getComponent().getClassName());
        MarkedQuestAcitivty screen = Robolectric.buildActivity(MarkedQuestAcitivty.class, marked).setup().get();
        idle();
        // "1/2" means the first of two marked questions is on screen.
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.bottomTitle)).getText().toString());
        int current = ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem();
        MalayQuestion shown = null;
        // ViewPager can keep neighbouring pages alive, so the fragment is picked by matching its
        // question_index argument to the current item; its question argument is the one on screen.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("question_index") == current) {
                shown = f.getArguments().getParcelable("question");
            }
        }
        assertEquals(questions.get(1).getQuestionID(), shown.getQuestionID());

        TileOneTest.listButtonOpensThenClosesTheQuestionList(screen);
        // Unmarking the shown question, the newer one, leaves one mark: the first question.
        screen.findViewById(R.id.icon_bookmark).performClick();
        assertEquals(1, db.countMarkedQuestions());
        assertEquals(questions.get(0).getQuestionID(), db.getMarkedQuestions().get(0).getQuestionID());
    }
}
