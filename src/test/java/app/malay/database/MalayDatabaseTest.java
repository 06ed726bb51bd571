/*
 * Checks MalayDatabase against the bundled data under Robolectric. setUp builds a new database
 * before each test, and each test writes answers, marks or progress through one method and reads
 * them back through others to confirm counts, order and resets. The helpers category, wrongLetter,
 * answer and test build the inputs; answer also asserts that each save returns 1, so a save that
 * touches no row fails at the write rather than in a later count. Several checks rest on the shape
 * of the shipped data, such as two sub-categories in category 2 and 50 questions in each of tests
 * 1 and 2.
 */
package app.malay.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;
import com.calvonex.driver.license.test.model.TestQuest;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The data rules the screens rest on, through MalayDatabase on the shipped malay.sql, as a fresh
 * install opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MalayDatabaseTest {

    /**
     * Both are set again by setUp before each test; the context is also used to open picture files
     * from the assets.
     */
    private Context context;
    private MalayDatabase database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        database = new MalayDatabase(context);
    }

    /**
     * Builds a category with only its id set, for the database methods that take a category
     * object.
     */
    private static QuestionCategoryMalay category(int id) {
        QuestionCategoryMalay category = new QuestionCategoryMalay();
        category.setId(id);
        return category;
    }

    /**
     * Gives a letter that differs from the correct one: B when correct is A, otherwise A. For
     * example, correct C gives A, so the saved answer counts as failed.
     */
    private static String wrongLetter(String correct) {
        return correct.equals("A") ? "B" : "A";
    }

    /**
     * Stores the letter on the question and saves it; the assert on 1 makes a save that matched no
     * row fail here.
     */
    private void answer(MalayQuestion question, String letter) {
        question.setQuestionAnswerUser(letter);
        assertEquals(1, database.saveQuestionAnswer(question));
    }

    /**
     * Reads a new getAllTests list on each call, so calling it again after writes returns the
     * stored values. An id that is not in the list fails the test.
     */
    private com.calvonex.driver.license.test.model.Test test(int id) {
        for (com.calvonex.driver.license.test.model.Test test : database.getAllTests()) {
            if (test.getId() == id) {
                return test;
            }
        }
        throw new AssertionError("no test " + id);
    }

    @Test
    public void correctAndFailedAreCountedPerSubCategoryAndResetWithTheCategory() {
        // In the shipped data category 2 has two sub-categories, and the first one's question
        // count must equal the number of questions loaded for it.
        ArrayList<SubCategoryQuestion> subCategories = database.getSubCategories(category(2));
        assertEquals(2, subCategories.size());
        SubCategoryQuestion first = subCategories.get(0);
        ArrayList<MalayQuestion> questions = database.getQuestionsBySubCategory(first.getSubQuestionCategoryID());
        assertEquals(first.getNumberQuest(), questions.size());

        // Two right answers, one wrong answer and the index moved to 3 should reload as correct 2,
        // failed 1 and index 3.
        answer(questions.get(0), questions.get(0).getAnswerCorrect());
        answer(questions.get(1), questions.get(1).getAnswerCorrect());
        answer(questions.get(2), wrongLetter(questions.get(2).getAnswerCorrect()));
        database.updateSubCategoryIndex(first, 3);

        subCategories = database.getSubCategories(category(2));
        assertEquals(2, subCategories.get(0).getNumberQuestCorrect());
        assertEquals(1, subCategories.get(0).getNumberQuestFailed());
        assertEquals(3, subCategories.get(0).getCurrentIndex());
        // The second sub-category stays at zero, so answers are counted per sub-category and not
        // per category.
        assertEquals(0, subCategories.get(1).getNumberQuestCorrect() + subCategories.get(1).getNumberQuestFailed());
        // The saved answer comes back with the question.
        assertEquals(questions.get(2).getQuestionAnswerUser(),
                database.getQuestionsBySubCategory(first.getSubQuestionCategoryID()).get(2).getQuestionAnswerUser());

        // After the category reset, a new SubCategoryQuestion with only its id filled is loaded,
        // so the zeros come from storage and not from fields left on the earlier objects.
        database.resetCategoryAnswers(category(2));
        SubCategoryQuestion reloaded = new SubCategoryQuestion();
        reloaded.setSubQuestionCategoryID(first.getSubQuestionCategoryID());
        database.loadSubCategoryProgress(reloaded);
        assertEquals(0, reloaded.getNumberQuestCorrect());
        assertEquals(0, reloaded.getNumberQuestFailed());
        assertEquals(0, reloaded.getCurrentIndex());
    }

    @Test
    public void subCategoryWithoutQuestionsIsLeftOut() {
        // Category 4 returns two sub-categories, each with at least one question; a sub-category
        // with no questions must not be in the list.
        ArrayList<SubCategoryQuestion> subCategories = database.getSubCategories(category(4));
        assertEquals(2, subCategories.size());
        for (SubCategoryQuestion subCategory : subCategories) {
            assertTrue(subCategory.getNumberQuest() > 0);
        }
    }

    @Test
    public void testAnswersCountAndResetOneTestThenAll() {
        // Tests 1 and 2 each hold 50 questions.
        com.calvonex.driver.license.test.model.Test first = test(1);
        ArrayList<TestQuest> quests = database.getTestQuests(first);
        assertEquals(50, quests.size());
        assertEquals(50, database.getTestQuests(test(2)).size());

        // Index 0 and 1 get the correct letter and index 2 a wrong one, so test 1 counts 3 checked
        // and 2 correct.
        for (int i = 0; i < 3; i++) {
            TestQuest quest = quests.get(i);
            String correct = quest.getQuestion().getAnswerCorrect();
            quest.setAnswer(i < 2 ? correct : wrongLetter(correct));
            assertEquals(1, database.saveTestQuestAnswer(quest));
        }
        first.setFinish(true);
        first.setCurrent_quest(3);
        database.saveTestProgress(first);

        // loadTestState fills the totals on the same object. Test 2 still shows zero checked, so
        // answers belong to one test.
        database.loadTestState(first);
        assertEquals(3, first.getTotalChecked());
        assertEquals(2, first.getTotalCorrect());
        assertEquals(0, test(2).getTotalChecked());

        // One test: answers and position go, the finished mark stays.
        database.resetTestAnswers(first);
        // The test is read again, so its totals and position come from storage after the reset.
        com.calvonex.driver.license.test.model.Test reset = test(1);
        assertEquals(0, reset.getTotalChecked());
        assertEquals(0, reset.getCurrent_quest());
        assertTrue(reset.isFinish());

        // All tests: the finished mark goes too.
        database.saveTestQuestAnswer(quests.get(0));
        // One answer is saved again first, so the zero totals that follow come from this reset and
        // not from the earlier one.
        database.resetAllTests();
        for (com.calvonex.driver.license.test.model.Test test : database.getAllTests()) {
            assertEquals(0, test.getTotalChecked());
            assertFalse(test.isFinish());
        }
    }

    @Test
    public void markedQuestionsComeNewestFirstAndUnmarkingDropsThem() {
        // Questions 0 and 5 of category 1 are marked in that order, which makes newer the later
        // mark; nothing is marked at the start.
        ArrayList<MalayQuestion> questions = database.getQuestionsByCategory(1);
        MalayQuestion older = questions.get(0);
        MalayQuestion newer = questions.get(5);
        assertEquals(0, database.countMarkedQuestions());

        database.updateQuestionMarked(older, true);
        database.updateQuestionMarked(newer, true);
        List<MalayQuestion> marked = database.getMarkedQuestions();
        assertEquals(2, database.countMarkedQuestions());
        assertEquals(newer.getQuestionID(), marked.get(0).getQuestionID());
        assertEquals(older.getQuestionID(), marked.get(1).getQuestionID());

        // Marking again moves a question to the front.
        database.updateQuestionMarked(older, true);
        assertEquals(older.getQuestionID(), database.getMarkedQuestions().get(0).getQuestionID());

        // Unmarking removes older from both the list and the count, leaving only newer.
        database.updateQuestionMarked(older, false);
        marked = database.getMarkedQuestions();
        assertEquals(1, marked.size());
        assertEquals(newer.getQuestionID(), marked.get(0).getQuestionID());
    }

    @Test
    public void randomSignsAreThreeDistinctSignsWithTheirPictures() throws Exception {
        // Three signs are drawn; the id set filled below catches any repeat.
        ArrayList<TrafficSignDetail> signs = database.getRandomTrafficSigns();
        assertEquals(3, signs.size());
        HashSet<Integer> ids = new HashSet<Integer>();
        for (TrafficSignDetail sign : signs) {
            ids.add(sign.getId());
            // The sign is in its category's grid, which is a tab numbered from 1.
            boolean found = false;
            // found is OR-ed over the whole grid, so the sign counts as listed when any row has
            // its id.
            for (TrafficSignDetail inCategory : database.getTrafficSignDetails(sign.getCategory_id())) {
                found |= inCategory.getId() == sign.getId();
            }
            assertTrue(found);
            // Category ids must fall between 1 and the number of sign categories; with 5
            // categories, for example, ids 1 to 5 pass.
            assertTrue(sign.getCategory_id() >= 1 && sign.getCategory_id() <= database.getTrafficSignCategories().size());
            // The stored image name has a .png, .jpg or .jpeg ending turned into .webp, is
            // trimmed, and is looked up under img/signal/; stop.png, for example, becomes
            // img/signal/stop.webp.
            String file = "img/signal/" + sign.getImage().replace(".png", ".webp").replace(".jpg", ".webp").replace(".jpeg", ".webp").trim();
            InputStream stream = context.getAssets().open(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no bitmap is built; a width above zero shows that
            // the file decodes as a picture.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            assertTrue(file, options.outWidth > 0);
        }
        assertEquals(3, ids.size());
    }

    @Test
    public void missingCategoryIsNullAndKnownOneHasItsPlainTexts() {
        // Id 99 has no category: the lookup returns null, and the question list for that id is
        // empty.
        assertNull(database.getQuestionCategory(99));
        QuestionCategoryMalay first = database.getQuestionCategory(1);
        assertNotNull(first);
        // The name must match the stored text exactly, and the guide must be present.
        assertEquals("Asas pemanduan", first.getName());
        assertNotNull(first.getGuide());
        // Without the key library the stored text is kept as it is.
        MalayQuestion question = database.getQuestionsByCategory(1).get(0);
        assertTrue(question.getQuestionContent().startsWith("Apakah"));
        assertTrue(database.getQuestionsByCategory(99).isEmpty());
    }
}
