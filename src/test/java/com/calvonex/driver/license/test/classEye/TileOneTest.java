/*
 * Drives home tile 1 under Robolectric. launchHome opens MainActivity, tap clicks a tile and
 * returns the intent it started, and the test builds each started screen from that intent by hand.
 * The first tap opens the guide and the second opens the question screen, whose answers and
 * bookmarks are checked through a MalayDatabase made on the home activity. idle advances the main
 * looper after each step so that posted work runs before the checks.
 * listButtonOpensThenClosesTheQuestionList is public and static, and the exam test reuses it.
 */
package com.calvonex.driver.license.test.classEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.GuideActivityScreen;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.malay.database.MalayDatabase;
import util.PreferenceStore;

/**
 * Home tile 1: guide first, then the category's questions, answered, bookmarked
 * and resumed where left.
 */
@RunWith(RobolectricTestRunner.class)
public class TileOneTest {

    /**
     * Runs one second of main-looper time so that posted and delayed tasks finish before the next
     * check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A later launch on a day already seen: MainActivity opens with no startup dialog. */
    static MainActivity launchHome() {
        // Both preferences are written before the activity is built, because setup() runs onCreate
        // right away.
        PreferenceStore.putBoolean("show_settings", true);
        PreferenceStore.putString("current_date",
                new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        return home;
    }

    /**
     * Clicks the tile, lets the click's work run, then takes the next started intent; the result
     * is null when nothing was started.
     */
    static Intent tap(MainActivity home, int tile) {
        home.findViewById(tile).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The page's fragment view at the pager's current position. */
    static View page(androidx.fragment.app.FragmentActivity activity) {
        // Pages are matched by their question_index argument rather than by fragment order,
        // because the fragment manager holds pages next to the current one as well.
        int current = ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("question_index") == current) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + current);
    }

    /** The list button opens the question list drawer on the right, and a second tap closes it. */
    public static void listButtonOpensThenClosesTheQuestionList(android.app.Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Two rounds: after the first tap the drawer must be open on the end side, and after the
        // second it must be closed.
        for (boolean open : new boolean[] {true, false}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the click throttle
            screen.findViewById(R.id.btn_list).performClick();
            for (int i = 0; i < 60; i++) { // Robolectric does not draw, so the slide is run here
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                // computeScroll advances the drawer's settle animation one step; 60 steps of 17 ms
                // cover about one second.
                drawer.computeScroll();
            }
            assertEquals(open, drawer.isDrawerOpen(Gravity.END));
        }
    }

    @Test
    public void guideThenQuestionsAnsweredBookmarkedAndResumed() {
        // This database is used to check what the screens stored.
        MainActivity home = launchHome();
        MalayDatabase db = new MalayDatabase(home);

        // The first tap on tile 1 starts the guide for category 1. Its title must match the
        // category name ignoring case, and its body must show the guide text.
        Intent guide = tap(home, R.id.iconHome1);
        assertEquals(GuideActivityScreen.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, ((QuestionCategoryMalay) guide.getParcelableExtra("questionCategory")).getId());
        GuideActivityScreen guideScreen = Robolectric.buildActivity(GuideActivityScreen.class, guide).setup().get();
        QuestionCategoryMalay category = db.getQuestionCategory(1);
        assertTrue(((TextView) guideScreen.findViewById(R.id.txtTitleBar)).getText().toString()
                .equalsIgnoreCase(category.getName()));
        assertEquals(category.getGuide(), ((TextView) guideScreen.findViewById(R.id.txtGuideContent)).getText().toString());

        // A second tap on the same tile starts the question screen instead.
        Intent test = tap(home, R.id.iconHome1);
        assertEquals(TestClassQuestAcitivity.class.getName(), test.getComponent().getClassName());
        ActivityController<TestClassQuestAcitivity> controller = Robolectric.buildActivity(TestClassQuestAcitivity.class, test).setup();
        TestClassQuestAcitivity screen = controller.get();
        idle();
        MalayQuestion first = db.getQuestionsByCategory(1).get(0);
        // The bottom title reads position/total counting from 1, for example 1/40 when category 1
        // has 40 questions.
        assertEquals("1/" + db.getQuestionsByCategory(1).size(), ((TextView) screen.findViewById(R.id.bottomTitle)).getText().toString());

        // Option A: a tick when A is right, a cross otherwise; the answer is saved.
        View page = page(screen);
        // Option A is clicked. The tick shows in either case, and the text colour tells a right
        // answer from a wrong one.
        page.findViewById(R.id.rltView1).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgTick1).getVisibility());
        int expected = screen.getResources().getColor(first.getAnswerCorrect().equals("A") ? R.color.colorPrimary : R.color.colorRedPrimary);
        assertEquals(expected, ((TextView) page.findViewById(R.id.textOption1)).getCurrentTextColor());
        assertEquals("A", db.getQuestionsByCategory(1).get(0).getQuestionAnswerUser());

        // The bookmark toggles on and off in the database.
        screen.findViewById(R.id.icon_bookmark).performClick();
        // Each click flips the stored mark: above zero after the first click, zero after the
        // second.
        assertTrue(db.getQuestionsByCategory(1).get(0).getQuestionMarked() > 0);
        screen.findViewById(R.id.icon_bookmark).performClick();
        assertEquals(0, db.getQuestionsByCategory(1).get(0).getQuestionMarked());
        listButtonOpensThenClosesTheQuestionList(screen);

        // Move on one question, leave, come back: the second question shows again.
        screen.findViewById(R.id.icon_next).performClick();
        idle();
        // The screen is torn down and rebuilt from the same intent; the pager reopens at index 1,
        // which shows as 2/total.
        controller.pause().stop().destroy();
        TestClassQuestAcitivity again = Robolectric.buildActivity(TestClassQuestAcitivity.class, test).setup().get();
        idle();
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/" + db.getQuestionsByCategory(1).size(), ((TextView) again.findViewById(R.id.bottomTitle)).getText().toString());
    }
}
