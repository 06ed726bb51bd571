/*
 * Exercises the exam flow under Robolectric, from home tile 5 through the test list and the
 * question screen to the result screen. The tests mix taps on views with answers written straight
 * into MalayDatabase to reach a given state quickly. Started activities are taken from the
 * shadow's queue of started intents with nextStarted and built by hand, and replies are fed back
 * with receiveResult or handleResultAction. Dialog buttons are found by their visible text through
 * clickInDialog, and idle advances the main looper so that posted work and dialogs appear before
 * each check.
 */
package com.calvonex.driver.license.test.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.classEye.TileOneTest;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.model.TestQuest;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.malay.database.MalayDatabase;

/** Exam: Home tile 5, the test list, the question screen and the result. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @org.junit.Test
    public void homeTileListsTestsGuideOpensTestAnswersCountAndFinishJumpsToFirstOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // Tile 5 starts the exam list; nextStarted skips any other intents that were started.
        main.findViewById(R.id.iconHome5).performClick();
        idle(1000);
        Intent listIntent = nextStarted(main, ExamListAcitivty.class);
        ActivityController<ExamListAcitivty> listController = Robolectric.buildActivity(ExamListAcitivty.class, listIntent).setup();
        ExamListAcitivty list = listController.get();
        idle(100);
        RecyclerView rows = list.findViewById(R.id.list);
        // The list shows one row per stored test, and the first row reads do_test while nothing
        // has been answered.
        assertEquals(new MalayDatabase(list).getAllTests().size(), rows.getAdapter().getItemCount());
        assertEquals(list.getString(R.string.do_test), rowState(rows, 0));

        // Tapping a row for an unstarted test shows a dialog, and its OK button starts the
        // question screen for that test.
        rows.getChildAt(0).findViewById(R.id.rltClick).performClick();
        idle(100);
        clickInDialog(list.getString(R.string.text_ok));
        ExamQuestAcitivty quest = Robolectric.buildActivity(ExamQuestAcitivty.class, nextStarted(list, ExamQuestAcitivty.class)).setup().get();
        idle(1000);

        TileOneTest.listButtonOpensThenClosesTheQuestionList(quest);
        // Option A on the first page is saved at once: one checked answer, stored as A.
        page(quest, 0).findViewById(R.id.rltView1).performClick();
        idle(100);
        Test stored = new MalayDatabase(quest).getAllTests().get(0);
        assertEquals(1, stored.getTotalChecked());
        assertEquals("A", new MalayDatabase(quest).getTestQuests(stored).get(0).getAnswer());

        // On an unfinished test the right arrow offers a skip to an open question; with only
        // question 0 answered, the pager lands on index 1.
        quest.findViewById(R.id.rltRight).performClick();
        clickInDialog("Langkau ke soalan yang belum selesai");
        assertEquals(1, ((ViewPager) quest.findViewById(R.id.viewpager)).getCurrentItem());

        // Pausing and resuming the list reloads its rows, so the first row now reads do_continue.
        listController.pause().resume();
        idle(100);
        assertEquals(list.getString(R.string.do_continue), rowState(rows, 0));
    }

    @org.junit.Test
    public void fiftiethAnswerOffersResultWhichPassesAt42AndRestartClearsTheTest() {
        MalayDatabase db = new MalayDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        Test test = db.getAllTests().get(0);
        ArrayList<TestQuest> quests = db.getTestQuests(test);
        assertEquals(50, quests.size());
        // 41 right and 8 wrong stored; the last question is answered right on screen: 42 of 50.
        for (int i = 0; i < 49; i++) {
            // Index 0 to 40 gets the correct letter and index 41 to 48 a wrong one, which stores
            // 41 right and 8 wrong and leaves index 49 open.
            String correct = quests.get(i).getQuestion().getAnswerCorrect();
            quests.get(i).setAnswer(i < 41 ? correct : ("A".equals(correct) ? "B" : "A"));
            db.saveTestQuestAnswer(quests.get(i));
        }
        ExamQuestAcitivty quest = openQuestion(db.getAllTests().get(0));

        quest.findViewById(R.id.rltRight).performClick();
        clickInDialog("Langkau ke soalan yang belum selesai");
        // The skip lands on 49, the only question left unanswered.
        assertEquals(49, ((ViewPager) quest.findViewById(R.id.viewpager)).getCurrentItem());
        String correct = quests.get(49).getQuestion().getAnswerCorrect();
        // Picks the row for the correct letter: A maps to the first row, B to the second and any
        // other letter to the third.
        int option = "A".equals(correct) ? R.id.rltView1 : "B".equals(correct) ? R.id.rltView2 : R.id.rltView3;
        page(quest, 49).findViewById(option).performClick();
        idle(100);
        // Answering the last open question brings up a dialog whose Lihat Hasil button opens the
        // result screen for a reply.
        clickInDialog("Lihat Hasil");

        Intent resultIntent = shadowOf(quest).getNextStartedActivityForResult().intent;
        assertEquals(ResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, resultIntent).setup().get();
        assertEquals(result.getString(R.string.test_congratulations), text(result, R.id.tvCongratulations));
        // 42 right out of 50 gives the congratulations text, and 42 is shown as the score.
        assertEquals("42", text(result, R.id.tvPassingScore));

        result.findViewById(R.id.btnRestart).performClick();
        // Restart sets a reply on the result screen, and that reply is handed back to the question
        // screen; afterwards the stored test is cleared and not finished.
        shadowOf(quest).receiveResult(resultIntent, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        idle(1000);
        Test after = db.getAllTests().get(0);
        assertEquals(0, after.getTotalChecked());
        assertFalse(after.isFinish());
        assertFalse(quest.isTestFinished());
    }

    @org.junit.Test
    public void resultFailsBelow42AndNextReturnsTheTestToTheList() {
        MalayDatabase db = new MalayDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        Test test = db.getAllTests().get(0);
        // 41 correct on a finished test is one short of 42, so the result screen shows the failed
        // text with the test name.
        test.setTotalCorrect(41);
        test.setFinish(true);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, withTest(new Intent(), test)).setup().get();
        assertEquals(String.format(result.getString(R.string.test_failed_result), test.getName()),
                text(result, R.id.tvCongratulations));

        result.findViewById(R.id.btnNext).performClick();
        ExamQuestAcitivty quest = openQuestion(db.getAllTests().get(0));
        // The reply from Next is passed to handleResultAction, which closes the question screen
        // with RESULT_OK and the action next.
        quest.handleResultAction(shadowOf(result).getResultIntent());
        assertTrue(quest.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quest).getResultCode());
        assertEquals("next", shadowOf(quest).getResultIntent().getStringExtra("action"));
    }

    @org.junit.Test
    public void finishedTestOnListOpensResultWhoseReviewAndRestartReopenItAndResetClearsAll() {
        MalayDatabase db = new MalayDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        Test test = db.getAllTests().get(0);
        // All 50 answers are set to the correct letter and the test is marked finished, so the row
        // reads pass.
        for (TestQuest q : db.getTestQuests(test)) {
            q.setAnswer(q.getQuestion().getAnswerCorrect());
            db.saveTestQuestAnswer(q);
        }
        test.setFinish(true);
        db.saveTestProgress(test);
        ActivityController<ExamListAcitivty> listController = Robolectric.buildActivity(ExamListAcitivty.class).setup();
        ExamListAcitivty list = listController.get();
        idle(100);
        RecyclerView rows = list.findViewById(R.id.list);
        assertEquals(list.getString(R.string.pass), rowState(rows, 0));

        rows.getChildAt(0).findViewById(R.id.rltClick).performClick();
        idle(1000);
        // A finished row opens the result screen for a reply rather than opening the question
        // screen.
        Intent resultIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        // A review reply reopens the question screen with the action review and the finished test.
        shadowOf(list).receiveResult(resultIntent, Activity.RESULT_OK, withTest(new Intent().putExtra("action", "review"), test));
        Intent review = nextStarted(list, ExamQuestAcitivty.class);
        assertEquals("review", review.getStringExtra("action"));
        assertTrue(((Test) review.getExtras().getParcelable("test")).isFinish());

        rows.getChildAt(0).findViewById(R.id.rltClick).performClick();
        idle(1000);
        resultIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        // A restart reply reopens the question screen with the action restart and clears the
        // stored answers, so the row goes back to do_test.
        shadowOf(list).receiveResult(resultIntent, Activity.RESULT_OK, withTest(new Intent().putExtra("action", "restart"), test));
        assertEquals("restart", nextStarted(list, ExamQuestAcitivty.class).getStringExtra("action"));
        assertEquals(0, db.getAllTests().get(0).getTotalChecked());
        assertEquals(list.getString(R.string.do_test), rowState(rows, 0));
        // An answer given on the reopened question screen shows on the row when the list resumes.
        TestQuest first = db.getTestQuests(test).get(0);
        first.setAnswer("A");
        db.saveTestQuestAnswer(first);
        listController.pause().resume();
        assertEquals(list.getString(R.string.do_continue), rowState(rows, 0));

        // Every test gets one answer; then the list's reset button and its OK clear all of them,
        // finished marks included.
        for (Test t : db.getAllTests()) {
            TestQuest q = db.getTestQuests(t).get(0);
            q.setAnswer("A");
            db.saveTestQuestAnswer(q);
        }
        list.findViewById(R.id.btn_reset).performClick();
        clickInDialog(list.getString(R.string.text_ok));
        for (Test t : db.getAllTests()) {
            assertEquals(0, t.getTotalChecked());
            assertFalse(t.isFinish());
        }
        assertEquals(list.getString(R.string.do_test), rowState(rows, 0));
    }

    @org.junit.Test
    public void restartOnTheQuestionScreenMakesTheTestUnfinishedAndCountsNewAnswers() {
        MalayDatabase db = new MalayDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        Test test = db.getAllTests().get(0);
        for (TestQuest q : db.getTestQuests(test)) {
            q.setAnswer("A");
            db.saveTestQuestAnswer(q);
        }
        test.setFinish(true);
        db.saveTestProgress(test);
        ExamQuestAcitivty quest = openQuestion(db.getAllTests().get(0));

        quest.findViewById(R.id.rltRight).performClick();
        // On a finished test the right arrow shows an alert. After its positive button, one new
        // answer is counted and the test is no longer finished.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        page(quest, 0).findViewById(R.id.rltView2).performClick();
        idle(100);
        Test stored = db.getAllTests().get(0);
        assertFalse(stored.isFinish());
        assertEquals(1, stored.getTotalChecked());
        quest.findViewById(R.id.rltRight).performClick();
        // After the restart, the skip dialog appears as it does for an unfinished test.
        clickInDialog("Langkau ke soalan yang belum selesai");
    }

    private static ExamQuestAcitivty openQuestion(Test test) {
        // The test is passed as the test extra, and the question screen opens it from there.
        ExamQuestAcitivty quest = Robolectric.buildActivity(ExamQuestAcitivty.class, withTest(new Intent(), test)).setup().get();
        idle(1000);
        return quest;
    }

    private static Intent withTest(Intent intent, Test test) {
        intent.putExtra("test", test);
        return intent;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes started intents off the queue until one targets the class; any before it are dropped,
     * and an empty queue fails the test.
     */
    private static Intent nextStarted(Activity from, Class<?> target) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (target.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(target.getSimpleName() + " was not started");
    }

    private static String rowState(RecyclerView rows, int position) {
        // Lets the adapter bind first, then reads the row's status text.
        idle(100);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tvPassed)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question page the pager has built for the given position. */
    private static View page(ExamQuestAcitivty quest, int position) {
        for (Fragment f : quest.getSupportFragmentManager().getFragments()) {
            // The -1 default stops a fragment without the key from matching position 0, and a
            // fragment with no view yet is skipped.
            if (f.getArguments() != null && f.getArguments().getInt("question_index", -1) == position && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Clicks the button with this text in the latest dialog. */
    private static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no '" + label + "' in the dialog", view);
        // The label can sit on a view inside the clickable button, so the search climbs through
        // parents until one has a click listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(1000);
    }

    private static View find(View view, String label) {
        // contentEquals compares against the CharSequence itself, so styled text matches as well.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
