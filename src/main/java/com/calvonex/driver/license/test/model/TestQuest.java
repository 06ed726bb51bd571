/*
 * Pairs a test_id and a question_id with two answer strings and an int wrong field, and can carry
 * the full MalayQuestion alongside. The nested question is parceled as its own Parcelable after
 * the flat fields. question_id is separate from the nested object and setQuestion does not update
 * it, so the two can disagree unless callers set both.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestQuest implements Parcelable {
    private int id;
    private int test_id;
    private int question_id;
    private String answer;
    private String answer_history;
    private int wrong;
    private MalayQuestion question;

    public TestQuest() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswer_history() {
        return answer_history;
    }

    public int getId() {
        return id;
    }

    public MalayQuestion getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getTest_id() {
        return test_id;
    }

    public int getWrong() {
        return wrong;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_history(String answer_history) {
        this.answer_history = answer_history;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(MalayQuestion question) {
        this.question = question;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.test_id);
        dest.writeInt(this.question_id);
        dest.writeString(this.answer);
        dest.writeString(this.answer_history);
        dest.writeInt(this.wrong);
        // The nested question goes last, preceded by its class name; a null question is written as
        // a null marker and comes back null.
        dest.writeParcelable(this.question, flags);
    }

    /**
     * Reads the six flat fields in write order before the nested question.
     */
    protected TestQuest(Parcel in) {
        this.id = in.readInt();
        this.test_id = in.readInt();
        this.question_id = in.readInt();
        this.answer = in.readString();
        this.answer_history = in.readString();
        this.wrong = in.readInt();
        // MalayQuestion's class loader is passed so its CREATOR can be found; this read must stay
        // last to match the write.
        this.question = in.readParcelable(MalayQuestion.class.getClassLoader());
    }

    public static final Parcelable.Creator<TestQuest> CREATOR = new Parcelable.Creator<TestQuest>() {
        @Override
        public TestQuest createFromParcel(Parcel source) {
            return new TestQuest(source);
        }

        @Override
        public TestQuest[] newArray(int size) {
            return new TestQuest[size];
        }
    };
}
