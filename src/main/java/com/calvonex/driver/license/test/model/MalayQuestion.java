/*
 * Holds one question with its three answer options, correct answer, image string, four int fields
 * and the user's answer, and passes it between components as a Parcelable. The options and the
 * question text come in through setters that take a Context, fetch a key from JNIUtil.apiKey and
 * store the StringCipher.decrypt result, keeping the raw input if either step throws an Exception.
 * Getters and writeToParcel hand out whatever those setters stored, and the Parcel constructor
 * restores it directly without decrypting again. The remaining fields are stored exactly as
 * passed.
 */
package com.calvonex.driver.license.test.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvonex.driver.license.test.main.JNIUtil;

import util.StringCipher;

public class MalayQuestion implements Parcelable {
    private int questionID;
    private int questionLearned;
    private int questionMarked;
    private int questionWrong;
    private String answerCorrect;
    private String answerHistory;
    private String questionImage;
    private String answerA;
    private String answerB;
    private String answerC;
    private String questionContent;
    private String questionAnswerUser;

    public MalayQuestion() {
    }

    /**
     * The key is fetched again on every call. Any Exception from the key lookup or from decryption
     * falls back to storing answerA unchanged, so input that is not ciphertext is kept as given
     * and the caller cannot tell which path ran.
     */
    public void setAnswerA(String answerA, Context context) {
        try {
            String key = JNIUtil.apiKey(context);
            this.answerA = StringCipher.decrypt(key, answerA);
        } catch (Exception e) {
            this.answerA = answerA;
        }
    }

    /**
     * Same decrypt-or-keep-raw rule as setAnswerA, applied to option B.
     */
    public void setAnswerB(String answerB, Context context) {
        try {
            String key = JNIUtil.apiKey(context);
            this.answerB = StringCipher.decrypt(key, answerB);
        } catch (Exception e) {
            this.answerB = answerB;
        }
    }

    /**
     * Same decrypt-or-keep-raw rule as setAnswerA, applied to option C.
     */
    public void setAnswerC(String answerC, Context context) {
        try {
            String key = JNIUtil.apiKey(context);
            this.answerC = StringCipher.decrypt(key, answerC);
        } catch (Exception e) {
            this.answerC = answerC;
        }
    }

    /**
     * Same decrypt-or-keep-raw rule as setAnswerA, applied to the question text.
     */
    public void setQuestionContent(String questionContent, Context context) {
        try {
            String key = JNIUtil.apiKey(context);
            this.questionContent = StringCipher.decrypt(key, questionContent);
        } catch (Exception e) {
            this.questionContent = questionContent;
        }
    }

    public String getAnswerA() {
        return answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public String getAnswerCorrect() {
        return answerCorrect;
    }

    public String getAnswerHistory() {
        return answerHistory;
    }

    public String getQuestionAnswerUser() {
        return questionAnswerUser;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionID() {
        return questionID;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public int getQuestionLearned() {
        return questionLearned;
    }

    public int getQuestionMarked() {
        return questionMarked;
    }

    public int getQuestionWrong() {
        return questionWrong;
    }

    /**
     * Unlike the four Context-taking setters, this and the setters after it store the value with
     * no decryption.
     */
    public void setAnswerCorrect(String answerCorrect) {
        this.answerCorrect = answerCorrect;
    }

    public void setAnswerHistory(String answerHistory) {
        this.answerHistory = answerHistory;
    }

    public void setQuestionAnswerUser(String questionAnswerUser) {
        this.questionAnswerUser = questionAnswerUser;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public void setQuestionLearned(int questionLearned) {
        this.questionLearned = questionLearned;
    }

    public void setQuestionMarked(int questionMarked) {
        this.questionMarked = questionMarked;
    }

    public void setQuestionWrong(int questionWrong) {
        this.questionWrong = questionWrong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionID);
        dest.writeInt(this.questionLearned);
        dest.writeInt(this.questionMarked);
        dest.writeInt(this.questionWrong);
        dest.writeString(this.answerCorrect);
        dest.writeString(this.answerHistory);
        dest.writeString(this.questionImage);
        dest.writeString(this.answerA);
        dest.writeString(this.answerB);
        dest.writeString(this.answerC);
        dest.writeString(this.questionContent);
        dest.writeString(this.questionAnswerUser);
    }

    /**
     * Reads back in the same order and assigns fields directly, bypassing the decrypting setters
     * so the text is not passed through StringCipher a second time.
     */
    protected MalayQuestion(Parcel in) {
        this.questionID = in.readInt();
        this.questionLearned = in.readInt();
        this.questionMarked = in.readInt();
        this.questionWrong = in.readInt();
        this.answerCorrect = in.readString();
        this.answerHistory = in.readString();
        this.questionImage = in.readString();
        this.answerA = in.readString();
        this.answerB = in.readString();
        this.answerC = in.readString();
        this.questionContent = in.readString();
        this.questionAnswerUser = in.readString();
    }

    /**
     * Also resolved when TestQuest reads its nested question from a parcel.
     */
    public static final Parcelable.Creator<MalayQuestion> CREATOR = new Parcelable.Creator<MalayQuestion>() {
        @Override
        public MalayQuestion createFromParcel(Parcel source) {
            return new MalayQuestion(source);
        }

        @Override
        public MalayQuestion[] newArray(int size) {
            return new MalayQuestion[size];
        }
    };
}
