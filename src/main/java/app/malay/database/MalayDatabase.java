/*
 * Reads and writes the quiz database: questions, practice subcategories, tests with their test
 * questions, and traffic signs, turning rows into model objects. Every query or update opens a
 * connection through the inherited getReadableDatabase or getWritableDatabase, reads or writes,
 * then closes the cursor and the connection and ignores any error from closing. Methods that need
 * totals read their own rows first, close, and then call the count methods, which open fresh
 * connections of their own. Progress lives in columns: answered_question and marked_question on
 * question, answer and wrong on test_quest, current_quest and is_finish on test, and
 * question_category_current_index on sub_question_category. The reset methods clear these columns,
 * and marking draws on a counter kept in PreferenceStore.
 */
package app.malay.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvonex.driver.license.test.model.MalayQuestion;
import com.calvonex.driver.license.test.model.QuestionCategoryMalay;
import com.calvonex.driver.license.test.model.SubCategoryQuestion;
import com.calvonex.driver.license.test.model.Test;
import com.calvonex.driver.license.test.model.TestQuest;
import com.calvonex.driver.license.test.model.TrafficSignCategory;
import com.calvonex.driver.license.test.model.TrafficSignDetail;

import dbhelper.DatabaseOpenHelper;
import util.PreferenceStore;

import java.util.ArrayList;

/**
 * Every public method reaches the database only through the helper it extends, so callers need no
 * connection of their own and nothing stays open between calls.
 */
public class MalayDatabase extends DatabaseOpenHelper {

	/**
	 * File name handed to the parent constructor. It is public, static and not final, so code
	 * elsewhere can change it, and instances built after such a change open a different file.
	 */
	public static String databaseName = "malay.db";
	/**
	 * Kept only so it can be passed to the MalayQuestion setters that take a Context as a second
	 * argument.
	 */
	private Context context;

	public MalayDatabase(Context context) {
		// Passes databaseName, a null third argument and version 1 to the parent constructor.
		super(context, databaseName, null, 1);
		this.context = context;
	}
	
	/**
	 * Returns up to three signs chosen by ORDER BY RANDOM(), so the choice and order change from
	 * call to call. A table with fewer than three rows returns all of them. The detail column goes
	 * into the name field, and category_id is copied here, which getTrafficSignDetails does not
	 * do.
	 */
	public ArrayList<TrafficSignDetail> getRandomTrafficSigns () {		
		ArrayList<TrafficSignDetail> trafficSignDetails = new ArrayList<TrafficSignDetail>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,detail,image,category_id FROM signal_detail ORDER BY RANDOM() LIMIT 3;", null);		
	
		// moveToFirst is false on an empty result, so the loop is skipped and an empty list is
		// returned instead of null.
		if (cursor.moveToFirst()) {
			do {
				TrafficSignDetail trafficSignDetail = new TrafficSignDetail();
				trafficSignDetail.setId(cursor.getInt(0));
				trafficSignDetail.setName(cursor.getString(1));
				trafficSignDetail.setImage(cursor.getString(2));
				trafficSignDetail.setCategory_id(cursor.getInt(3));	
				
				trafficSignDetails.add(trafficSignDetail);					
			} while (cursor.moveToNext());
		}
		
		// Errors from closing are swallowed so that the rows already collected are still returned.
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}	
		
		return trafficSignDetails;
	}
	
	/**
	 * Counts the questions linked to this subcategory through sub_question_category_list whose
	 * answered_question is not the empty string. Under SQL comparison rules a NULL
	 * answered_question is not counted either. getSubCategories and loadSubCategoryProgress use
	 * this count to work out how many questions were answered wrongly.
	 */
	public int countAnsweredQuestions(int category_sub_id) {
		int numberCheckedQuest = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(question.id) from sub_question_category_list INNER join question on sub_question_category_list.question_id = question.id WHERE question.answered_question <> '' and sub_question_category_list.category_sub_id = ?;", new String[] {String.valueOf(category_sub_id)});		
	
		// A COUNT query always returns one row, so the 0 default stays only if the query returns
		// no row at all.
		if (cursor != null && cursor.moveToFirst()) {
			numberCheckedQuest = cursor.getInt(0);	 							
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberCheckedQuest;		
	}
	
	/**
	 * Counts the questions in the subcategory whose stored user answer equals answer_correct. An
	 * answer that differs only in case or spacing is not counted.
	 */
	public int countCorrectQuestions(int category_sub_id) {
		int numberCorrect = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(question.id) from sub_question_category_list INNER join question on sub_question_category_list.question_id = question.id WHERE question.answered_question = question.answer_correct and sub_question_category_list.category_sub_id = ?;", new String[] {String.valueOf(category_sub_id)});		
	
		if (cursor != null && cursor.moveToFirst()) {
			numberCorrect = cursor.getInt(0);	 							
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberCorrect;		
	}	
	
	/**
	 * Clears answered_question on every question whose question_category_id equals the category
	 * id. It then sets question_category_current_index back to 0 on every subcategory of that
	 * category, so countAnsweredQuestions and countCorrectQuestions drop to 0 for those questions.
	 */
	public void resetCategoryAnswers(QuestionCategoryMalay category) {
		ContentValues values = new ContentValues();
		values.put("answered_question", "");
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.update("question", values, "question_category_id = ?", new String[] { String.valueOf(category.getId()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Builds a new ContentValues so that the question update does not carry over into the
		// subcategory update.
		values = new ContentValues();		
		values.put("question_category_current_index", 0);
		
		SQLiteDatabase db2 = this.getWritableDatabase();		
		db2.update("sub_question_category", values, "category_id = ?", new String[] { String.valueOf(category.getId()) });
		
		try {
	         db2.close();
	     }
		catch(Exception e) {
			
		}				
	}
	
	/**
	 * Clears answer and aswer_history and sets wrong to 0 on every test_quest row of this test,
	 * then moves the test back to question 0. Unlike resetAllTests, it leaves is_finish unchanged.
	 */
	public void resetTestAnswers(Test test) {
		ContentValues values = new ContentValues();
		values.put("answer", "");
		values.put("aswer_history", "");
		values.put("wrong", 0);
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.update("test_quest", values, "test_id = ?", new String[] { String.valueOf(test.getId()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		values = new ContentValues();
		values.put("current_quest", 0);
		
		SQLiteDatabase db2 = this.getWritableDatabase();
		db2.update("test", values, "id = ?", new String[] { String.valueOf(test.getId()) });
		
		try {
	         db2.close();
	     }
		catch(Exception e) {
			
		}			
	}	
	
	/**
	 * Resets every test. The filter id > 0 matches each row with a positive id; for example, rows
	 * with ids 1 to 20 are all updated.
	 */
	public void resetAllTests() {
		ContentValues values = new ContentValues();
		values.put("answer", "");
		values.put("aswer_history", "");
		values.put("wrong", 0);
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.update("test_quest", values, "id > ?", new String[] { "0" });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Also clears is_finish, so getAllTests then reports every test as not finished.
		values = new ContentValues();
		values.put("current_quest", 0);		
		values.put("is_finish", 0);		
		
		SQLiteDatabase db2 = this.getWritableDatabase();
		db2.update("test", values, "id > ?", new String[] { "0" });
		
		try {
	         db2.close();
	     }
		catch(Exception e) {
			
		}		
	}		
	
	/**
	 * Stores the position reached in a subcategory. getSubCategories and loadSubCategoryProgress
	 * read it back into currentIndex. newIndex is written as given, with no range check.
	 */
	public void updateSubCategoryIndex(SubCategoryQuestion subCategoryQuestion, int newIndex) {
		ContentValues values = new ContentValues();
		values.put("question_category_current_index", newIndex);
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.update("sub_question_category", values, "id=?", new String[] { String.valueOf(subCategoryQuestion.getSubQuestionCategoryID()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
	}
	
	/**
	 * Refreshes the given Test in place from its row. Columns are read by position from SELECT *:
	 * column 2 holds the current question and column 4 the finished flag, where any nonzero value
	 * means finished. These are the same positions getAllTests uses.
	 */
	public void loadTestState(Test test) {		

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * from test where id = ?;", new String[] {String.valueOf(test.getId())});		
	
		// If no row has this id, current_quest and finish keep their old values, but the totals
		// below are still recomputed.
		if (cursor.moveToFirst()) {
			test.setCurrent_quest(cursor.getInt(2));
			test.setFinish(cursor.getInt(4) != 0);	 
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Runs only after this method's own connection is closed, because each count method opens
		// and closes a connection of its own.
		test.setTotalChecked(countAnsweredTestQuests(test));
		test.setTotalCorrect(countCorrectTestQuests(test));			
	}	
	
	/**
	 * Stores the user's answer for one question. Returns the row count reported by update: 0 when
	 * no question has that id.
	 */
	public int saveQuestionAnswer(MalayQuestion malayQuestion) {		
		ContentValues values = new ContentValues();
		values.put("answered_question", malayQuestion.getQuestionAnswerUser());
		
		SQLiteDatabase db = this.getWritableDatabase();
		int numberRecordUpdated = db.update("question", values, "id=?", new String[] { String.valueOf(malayQuestion.getQuestionID()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberRecordUpdated;
	}
	
	/**
	 * Stores the answer for one test question and sets wrong back to 0. aswer_history is not
	 * touched here. Returns the number of rows updated.
	 */
	public int saveTestQuestAnswer(TestQuest testQuest) {		
		ContentValues values = new ContentValues();
		values.put("answer", testQuest.getAnswer());
		values.put("wrong", 0);
		
		SQLiteDatabase db = this.getWritableDatabase();
		int numberRecordUpdated = db.update("test_quest", values, "id=?", new String[] { String.valueOf(testQuest.getId()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberRecordUpdated;
	}	
	
	/**
	 * Runs the same update on question.answered_question as saveQuestionAnswer and returns the
	 * number of rows updated.
	 */
	public int saveUserAnswer(MalayQuestion malayQuestion) {		
		ContentValues values = new ContentValues();
		values.put("answered_question", malayQuestion.getQuestionAnswerUser());
		
		SQLiteDatabase db = this.getWritableDatabase();
		int numberRecordUpdated = db.update("question", values, "id=?", new String[] { String.valueOf(malayQuestion.getQuestionID()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberRecordUpdated;
	}
	
	/**
	 * Marking stores the next value of the shared counter, and unmarking stores 0.
	 * countMarkedQuestions and getMarkedQuestions treat any value above 0 as marked.
	 */
	public int updateQuestionMarked (MalayQuestion malayQuestion, boolean newStatus) {		
		ContentValues values = new ContentValues();
		// Marked questions get an increasing counter value so that the latest marked come first
		int newNumberMarked = (newStatus ? PreferenceStore.getInt("MARKED_VALUE", 0) + 1 : 0);
		// Example: with MARKED_VALUE at 4, marking stores 5 and moves the counter to 5, and the
		// next mark stores 6. Unmarking leaves the counter where it is, so later marks always get
		// higher values.
		if (newNumberMarked > 0) {
			PreferenceStore.putInt("MARKED_VALUE", PreferenceStore.getInt("MARKED_VALUE", 0)+1);
		}
		
		values.put("marked_question", newNumberMarked);
		
		SQLiteDatabase db = this.getWritableDatabase();
		int numberRecordUpdated = db.update("question", values, "id=?", new String[] { String.valueOf(malayQuestion.getQuestionID()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return numberRecordUpdated;
	}
	
	/**
	 * Writes only current_quest. saveTestProgress writes both the position and is_finish.
	 */
	public void updateCurrentQuest(Test test, int newIndex) {
		ContentValues values = new ContentValues();
		values.put("current_quest", newIndex);
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.update("test", values, "id=?", new String[] { String.valueOf(test.getId()) });
		
		try {
	         db.close();
	     }
		catch(Exception e) {
			
		}	
	}
	
	/**
	 * Writes both the finished flag and the current position. The boolean is stored as 1 or 0, and
	 * loadTestState and getAllTests read it back as nonzero.
	 */
	public void saveTestProgress(Test test) {
		ContentValues values = new ContentValues();

		values.put("is_finish", (test.isFinish() ? 1 : 0 ));
		values.put("current_quest", test.getCurrent_quest());

		SQLiteDatabase db = this.getWritableDatabase();
		db.update("test", values, "id=?", new String[] { String.valueOf(test.getId()) });

		try {
			db.close();
		}
		catch(Exception e) {

		}
	}	
	
	/**
	 * Counts this test's questions that have a non-empty answer. The -1 default is returned only
	 * if the query yields no row, which a COUNT without GROUP BY does not do.
	 */
	public int countAnsweredTestQuests(Test test) {
		int result = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(test_quest.id) from test_quest WHERE test_id = ? and test_quest.answer <> '';", new String[] {String.valueOf(test.getId())});
	
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);	 							
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return result;		
	}	
	
	/**
	 * Joins each test question to its question and counts those whose test answer equals
	 * answer_correct. This is separate from the answered_question column used in the practice
	 * mode.
	 */
	public int countCorrectTestQuests(Test test) {
		int result = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(test_quest.id) from test_quest INNER join question on test_quest.question_id = question.id WHERE test_id = ? and test_quest.answer = question.answer_correct;", new String[] {String.valueOf(test.getId())});
	
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);	 							
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return result;		
	}	
	
	/**
	 * Counts the questions whose marked_question is above 0. Unmarked questions hold 0, as written
	 * by updateQuestionMarked.
	 */
	public int countMarkedQuestions() {
		int result = -1;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(id) from question WHERE question.marked_question > 0;", new String[] {});
	
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);	 							
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}		
		
		return result;		
	}	
	
	/**
	 * Puts the int id straight into the SQL text and passes an empty argument array. The column
	 * order in the SELECT sets the cursor indexes 0 to 8 used below. No ORDER BY is given, so rows
	 * come back in the order SQLite returns them.
	 */
	public ArrayList<MalayQuestion> getQuestionsByCategory(int question_category_id){
		ArrayList<MalayQuestion> databaseResults = new ArrayList<MalayQuestion>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,question,answer_a,answer_b,answer_c,answer_correct,image_file_name,answered_question,marked_question from question WHERE question.question_category_id = "+ question_category_id + ";", new String[] {});
	
		if (cursor.moveToFirst()) {
			do {
				MalayQuestion result = new MalayQuestion();
				
				result.setQuestionID(cursor.getInt(0));				
				// Question text and the three answer choices are passed with the context. The
				// answer key, the image name, the user answer and the mark value are stored as
				// read.
				result.setQuestionContent(cursor.getString(1), this.context);
				result.setAnswerA(cursor.getString(2), this.context);
				result.setAnswerB(cursor.getString(3), this.context);
				result.setAnswerC(cursor.getString(4), this.context);
				result.setAnswerCorrect(cursor.getString(5));				
				result.setQuestionImage(cursor.getString(6));	
				result.setQuestionAnswerUser(cursor.getString(7));				
				result.setQuestionMarked(cursor.getInt(8));
				
				databaseResults.add(result);						
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		return databaseResults;		
	}
	
	/**
	 * Finds questions through the link table sub_question_category_list, not through
	 * question.question_category_id, so one question can appear in several subcategories. Row
	 * mapping matches getQuestionsByCategory.
	 */
	public ArrayList<MalayQuestion> getQuestionsBySubCategory(int sub_category_id){
		ArrayList<MalayQuestion> databaseResults = new ArrayList<MalayQuestion>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT question.id,question.question,question.answer_a,question.answer_b,question.answer_c,question.answer_correct,question.image_file_name,question.answered_question,question.marked_question from sub_question_category_list INNER join question on sub_question_category_list.question_id = question.id WHERE category_sub_id = ?;", new String[] {String.valueOf(sub_category_id)});
	
		if (cursor.moveToFirst()) {
			do {
				MalayQuestion result = new MalayQuestion();
				
				result.setQuestionID(cursor.getInt(0));				
				result.setQuestionContent(cursor.getString(1), this.context);
				result.setAnswerA(cursor.getString(2), this.context);
				result.setAnswerB(cursor.getString(3), this.context);
				result.setAnswerC(cursor.getString(4), this.context);
				result.setAnswerCorrect(cursor.getString(5));				
				result.setQuestionImage(cursor.getString(6));
				result.setQuestionAnswerUser(cursor.getString(7));				
				result.setQuestionMarked(cursor.getInt(8));
				
				
				databaseResults.add(result);						
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		return databaseResults;		
	}	
	
	/**
	 * Returns one TestQuest for each test_quest row of this test, each holding a new MalayQuestion
	 * built from the joined question row. The test_id check sits in the ON clause; for an INNER
	 * join it filters the same rows a WHERE clause would.
	 */
	public ArrayList<TestQuest> getTestQuests (Test testObj){
		ArrayList<TestQuest> databaseResults = new ArrayList<TestQuest>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT test_quest.id,test_quest.answer,test_quest.wrong,question.id,question.question,question.answer_a,question.answer_b,question.answer_c,question.answer_correct,question.image_file_name,question.answered_question,question.marked_question from test_quest INNER join question on test_quest.question_id = question.id and test_quest.test_id = ?;", new String[] {String.valueOf(testObj.getId())});
	
		if (cursor.moveToFirst()) {
			do {
				TestQuest testQuest = new TestQuest();
				// Indexes 0 to 2 are the test_quest columns. The question columns start at index
				// 3, one place further on than in the other question queries.
				testQuest.setId(cursor.getInt(0));
				testQuest.setAnswer(cursor.getString(1));
				testQuest.setWrong(cursor.getInt(2));
				
				MalayQuestion result = new MalayQuestion();
				
				result.setQuestionID(cursor.getInt(3));				
				result.setQuestionContent(cursor.getString(4), this.context);
				result.setAnswerA(cursor.getString(5), this.context);
				result.setAnswerB(cursor.getString(6), this.context);
				result.setAnswerC(cursor.getString(7), this.context);
				result.setAnswerCorrect(cursor.getString(8));				
				result.setQuestionImage(cursor.getString(9));
				result.setQuestionAnswerUser(cursor.getString(10));
				result.setQuestionMarked(cursor.getInt(11));
				
				testQuest.setQuestion(result);
				
				databaseResults.add(testQuest);						
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		return databaseResults;		
	}
	
	/**
	 * Sorting by marked_question descending puts the most recently marked question first. Example:
	 * values 6, 5 and 2 come back in that order, because each new mark takes a higher counter
	 * value.
	 */
	public ArrayList<MalayQuestion> getMarkedQuestions(){
		ArrayList<MalayQuestion> databaseResults = new ArrayList<MalayQuestion>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,question,answer_a,answer_b,answer_c,answer_correct,image_file_name,answered_question,marked_question from question WHERE question.marked_question > 0 order by question.marked_question desc;", new String[] {});
	
		if (cursor.moveToFirst()) {
			do {
				MalayQuestion result = new MalayQuestion();
				
				result.setQuestionID(cursor.getInt(0));				
				result.setQuestionContent(cursor.getString(1), this.context);
				result.setAnswerA(cursor.getString(2), this.context);
				result.setAnswerB(cursor.getString(3), this.context);
				result.setAnswerC(cursor.getString(4), this.context);
				result.setAnswerCorrect(cursor.getString(5));				
				result.setQuestionImage(cursor.getString(6));	
				result.setQuestionAnswerUser(cursor.getString(7));				
				result.setQuestionMarked(cursor.getInt(8));
				
				databaseResults.add(result);						
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		return databaseResults;		
	}	
	
	/**
	 * Lists the subcategories of a category along with their scores. Rows with number_question 0
	 * or below are skipped, so a subcategory with no questions never appears.
	 */
	public ArrayList<SubCategoryQuestion> getSubCategories(QuestionCategoryMalay questionCategory){
		ArrayList<SubCategoryQuestion> databaseResults = new ArrayList<SubCategoryQuestion>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,category_id,name,number_question,question_category_current_index FROM sub_question_category WHERE category_id = ?;", new String[] {String.valueOf(questionCategory.getId())});
	
		if (cursor.moveToFirst()) {
			do {
				SubCategoryQuestion subCategoryQuestion = new SubCategoryQuestion();
				subCategoryQuestion.setSubQuestionCategoryID(cursor.getInt(0));				
				subCategoryQuestion.setSubName(cursor.getString(2));
				subCategoryQuestion.setNumberQuest(cursor.getInt(3));
				subCategoryQuestion.setCurrentIndex(cursor.getInt(4));
				
				if (subCategoryQuestion.getNumberQuest() > 0) {
					databaseResults.add(subCategoryQuestion);	
				} 					
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Runs after the cursor and connection are closed. Each subcategory kept costs two more
		// queries. Failed means answered minus correct; for example, 10 answered with 7 correct
		// gives 3 failed.
		for (int i = 0; i < databaseResults.size(); ++i) {			
			databaseResults.get(i).setNumberQuestCorrect(this.countCorrectQuestions(databaseResults.get(i).getSubQuestionCategoryID()));
			databaseResults.get(i).setNumberQuestFailed(this.countAnsweredQuestions(databaseResults.get(i).getSubQuestionCategoryID()) 
					- databaseResults.get(i).getNumberQuestCorrect());	
		}
		
		return databaseResults;		
	}	
	
	/**
	 * Returns all tests ordered by id ascending, reading columns by position as loadTestState
	 * does, then fills in the answered and correct totals of each one.
	 */
	public ArrayList<Test> getAllTests(){
		ArrayList<Test> tests = new ArrayList<Test>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * from test ORDER by id asc;", null);		
	
		if (cursor.moveToFirst()) {
			do {
				Test test = new Test();
				
				test.setId(cursor.getInt(0));
				test.setName(cursor.getString(1));
				test.setCurrent_quest(cursor.getInt(2));
				test.setFinish(cursor.getInt(4) != 0);
				
				tests.add(test);					
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Each test adds two count queries, each with its own connection, after the main cursor is
		// closed.
		for (Test t : tests) {
			t.setTotalChecked(countAnsweredTestQuests(t));
			t.setTotalCorrect(countCorrectTestQuests(t));			
		}
		
		return tests;		
	}
	
	/**
	 * Returns every sign category with id, name and detail, in the order SQLite returns the rows.
	 * An empty table gives an empty list.
	 */
	public ArrayList<TrafficSignCategory> getTrafficSignCategories(){
		
		ArrayList<TrafficSignCategory> trafficSignCategories = new ArrayList<TrafficSignCategory>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,name,detail from signal_category;", new String[] {});
	
		if (cursor.moveToFirst()) {
			do {
				TrafficSignCategory trafficSignCategory = new TrafficSignCategory();
				trafficSignCategory.setId(cursor.getInt(0));
				trafficSignCategory.setName(cursor.getString(1));
				trafficSignCategory.setDetail(cursor.getString(2));
				
				trafficSignCategories.add(trafficSignCategory);					
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}	
		
		return trafficSignCategories;
	}
	
	/**
	 * Returns the signs of one category. The detail column goes into name, and category_id is not
	 * set on the results.
	 */
	public ArrayList<TrafficSignDetail> getTrafficSignDetails(int category_id){
		
		ArrayList<TrafficSignDetail> trafficSignDetails = new ArrayList<TrafficSignDetail>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,detail,image from signal_detail where category_id = ? ;", new String[] {String.valueOf(category_id)});
	
		if (cursor.moveToFirst()) {
			do {
				TrafficSignDetail trafficSignDetail = new TrafficSignDetail();
				trafficSignDetail.setId(cursor.getInt(0));
				trafficSignDetail.setName(cursor.getString(1));
				trafficSignDetail.setImage(cursor.getString(2));
				
				trafficSignDetails.add(trafficSignDetail);					
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}	
		
		return trafficSignDetails;
	}
	
	/**
	 * Refreshes the given subcategory in place. It reads number_question and the current index for
	 * its id, then recomputes the correct and failed counts in the same way as getSubCategories.
	 */
	public void loadSubCategoryProgress(SubCategoryQuestion subCategoryQuestion){
		ArrayList<SubCategoryQuestion> databaseResults = new ArrayList<SubCategoryQuestion>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id,category_id,name,number_question,question_category_current_index FROM sub_question_category WHERE id = ?;", new String[] {String.valueOf(subCategoryQuestion.getSubQuestionCategoryID())});
	
		// If no row matches, the count and index keep their old values, but the correct and failed
		// counts below are still recomputed from the database.
		if (cursor.moveToFirst()) {
			do {					
				subCategoryQuestion.setNumberQuest(cursor.getInt(3));
				subCategoryQuestion.setCurrentIndex(cursor.getInt(4));
				
				if (subCategoryQuestion.getNumberQuest() > 0) {
					databaseResults.add(subCategoryQuestion);	
				} 					
			} while (cursor.moveToNext());
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {
			
		}
	     try {
	         db.close();
	     }
		catch(Exception e) {
			
		}
		
		// Correct must be set before failed, because failed is worked out as the answered count
		// minus getNumberQuestCorrect.
		subCategoryQuestion.setNumberQuestCorrect(this.countCorrectQuestions(subCategoryQuestion.getSubQuestionCategoryID()));
		subCategoryQuestion.setNumberQuestFailed(this.countAnsweredQuestions(subCategoryQuestion.getSubQuestionCategoryID()) 
				- subCategoryQuestion.getNumberQuestCorrect());	
	}	
	
	/**
	 * Returns null when no category has this id, so callers must check the result before using it.
	 * Columns 0 to 2 of SELECT * are read as id, name and guide.
	 */
	public QuestionCategoryMalay getQuestionCategory(int question_cat_id) {
		QuestionCategoryMalay questionCategory = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from question_category where id = " + question_cat_id + ";", null);
		
		if (cursor.moveToFirst()) {
			questionCategory = new QuestionCategoryMalay();
			questionCategory.setId(cursor.getInt(0));				
			questionCategory.setName(cursor.getString(1));
			questionCategory.setGuide(cursor.getString(2));
		}
		
		try {
	         cursor.close();
	     }
		catch(Exception e) {			
		}
	     
		try {
	         db.close();
	     }
		catch(Exception e) {			
		}		
		
		return questionCategory;
	}
}
