/*
 * Drives the learning flow under Robolectric. It first marks the startup dialogs as handled and
 * launches the home screen. It then taps tiles 2 to 4 twice each: the first tap must start
 * GuideActivityScreen with that tile's category, and the second must start
 * LearnQuestCategoryAcitivty. The last list intent is built into a real list screen, and its first
 * row is checked against MalayDatabase and tapped to start LearnQuestAcitivty. The test answers
 * one question, moves on and backs out, then resumes the list to check the row's progress text and
 * the index carried when the row is reopened.
 */
package com.calvonex.driver.license.test.learnquestionABC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.classEye.TileOneTest;
import com.calvonex.driver.license.test.main.GuideActivityScreen;
import com.calvonex.driver.license.test.main.MainActivity;
import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import app.malay.database.MalayDatabase;
import util.PreferenceStore;

/**
 * Home tiles 2 to 4: guide first, then the sub-category list; a row's questions
 * are answered and the row shows the progress after Back, the index is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    /**
     * Runs due main-looper tasks and advances the clock one second, so work posted with a delay of
     * up to a second also runs before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks a tile, lets its work run, then pops the next recorded start. Each call consumes one
     * intent, so two taps on the same tile return the guide first and then the list.
     */
    private static Intent tap(MainActivity home, int tile) {
        home.findViewById(tile).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The intent as the started screen gets it on a device: its extras copied, not shared. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without this, createFromParcel would read past the
        // end of what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Lets the SubCategoryQuestion extra be unparcelled when the screen reads it, since the
        // copy needs the app's class loader to find that class.
        copy.setExtrasClassLoader(SubCategoryQuestion.class.getClassLoader());
        return copy;
    }

    @Test
    public void tilesOpenGuideThenListAndRowProgressShowsAfterBack() {
        // Together these mark the settings hint as seen and today as the stored day, so no startup
        // dialog covers the tiles.
        PreferenceStore.putBoolean("show_settings", true);
        PreferenceStore.putString("current_date",
                new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        MalayDatabase db = new MalayDatabase(home);

        // Tile i is expected to carry category i + 2, so iconHome2 gives 2 and iconHome4 gives 4.
        int[] tiles = {R.id.iconHome2, R.id.iconHome3, R.id.iconHome4};
        Intent list = null;
        for (int i = 0; i < tiles.length; i++) {
            // The first tap on a tile must give the guide and the second the list; after the loop,
            // list holds the intent from iconHome4.
            Intent guide = tap(home, tiles[i]);
            assertEquals(GuideActivityScreen.class.getName(), guide.getComponent().getClassName());
            assertEquals(i + 2, ((QuestionCategoryMalay) guide.getParcelableExtra("questionCategory")).getId());
            list = tap(home, tiles[i]);
            assertEquals(LearnQuestCategoryAcitivty.class.getName(), list.getComponent().getClassName());
        }

        // The list of the last tile (category 4), with each row's question count.
        QuestionCategoryMalay category = list.getParcelableExtra("questionCategory");
        // The expected rows are read from the database for the same category, so the adapter count
        // and the first row's texts are compared against that data.
        ArrayList<SubCategoryQuestion> subs = db.getSubCategories(category);
        ActivityController<LearnQuestCategoryAcitivty> listController =
                Robolectric.buildActivity(LearnQuestCategoryAcitivty.class, list).setup();
        LearnQuestCategoryAcitivty listScreen = listController.get();
        idle();
        RecyclerView rows = listScreen.findViewById(R.id.list);
        assertEquals(subs.size(), rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        // The count label is the question count, a space, then the question string; a row with 20
        // questions shows "20 " followed by that string.
        assertEquals(subs.get(0).getNumberQuest() + " " + listScreen.getString(R.string.question),
                ((TextView) row.findViewById(R.id.textViewSumQuest)).getText().toString());
        assertEquals(subs.get(0).getSubName(), ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());

        row.findViewById(R.id.rltClick).performClick();
        idle();
        Intent learn = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(LearnQuestAcitivty.class.getName(), learn.getComponent().getClassName());
        SubCategoryQuestion sub = learn.getParcelableExtra("sub_question_category");
        assertEquals(subs.get(0).getSubQuestionCategoryID(), sub.getSubQuestionCategoryID());
        // Sends the list to the background while the learn screen is in front; it is restarted
        // later to pick up the progress.
        listController.pause().stop();

        // Answer the first question rightly, go to the second, then Back.
        MalayQuestion first = db.getQuestionsBySubCategory(sub.getSubQuestionCategoryID()).get(0);
        // The learn screen gets a parcelled copy, so it cannot pass progress back to the list
        // through the same extra object the test holds.
        ActivityController<LearnQuestAcitivty> learnController = Robolectric.buildActivity(LearnQuestAcitivty.class, parcelled(learn)).setup();
        LearnQuestAcitivty learnScreen = learnController.get();
        idle();
        // Turns the answer letter into an option index: 'A' gives 0, 'B' gives 1 and 'C' gives 2,
        // matching the three option views.
        int option = first.getAnswerCorrect().charAt(0) - 'A';
        int[] options = {R.id.rltView1, R.id.rltView2, R.id.rltView3};
        // The pager can keep several question fragments attached, so the fragment for question 0
        // is chosen by its question_index argument rather than by its order.
        for (Fragment f : learnScreen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("question_index") == 0) {
                f.getView().findViewById(options[option]).performClick();
            }
        }
        // Runs the shared step from TileOneTest on this learn screen before moving on.
        TileOneTest.listButtonOpensThenClosesTheQuestionList(learnScreen);
        learnScreen.findViewById(R.id.icon_next).performClick();
        idle();
        // Next must move the pager from question 0 to 1, the index that is expected later when the
        // row is reopened.
        assertEquals(1, ((ViewPager) learnScreen.findViewById(R.id.viewpager)).getCurrentItem());
        learnScreen.onBackPressed();
        // Back must finish the screen at once, with no confirm dialog in between.
        assertTrue(learnScreen.isFinishing());
        learnController.pause().stop().destroy();

        // Brings the list back to the front, where the first title must gain answered/total; for
        // example, a row with 20 questions reads "Name (1/20)".
        listController.restart().start().resume();
        idle();
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString();
        assertEquals(subs.get(0).getSubName() + " (1/" + subs.get(0).getNumberQuest() + ")", title);

        // Reopening the row starts on the question reached.
        rows.getChildAt(0).findViewById(R.id.rltClick).performClick();
        idle();
        SubCategoryQuestion reopened = shadowOf(listScreen).getNextStartedActivity().getParcelableExtra("sub_question_category");
        // The carried index is the question reached (1), not the question answered (0).
        assertEquals(1, reopened.getCurrentIndex());
    }
}
