/*
 * Plain value holder with an int id, a String name and four more ints, with getters, setters and
 * Parcelable support. Nothing ties the ints together: every setter accepts any value, so for
 * example currentIndex is never checked against numberQuest.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryQuestion implements Parcelable {
    private int subQuestionCategoryID;
    private String subName;
    private int numberQuest;
    private int numberQuestCorrect;
    private int numberQuestFailed;
    private int currentIndex;

    /**
     * Ints start at 0 and subName at null until set; a null name still round-trips, since
     * Parcel.writeString and readString carry null.
     */
    public SubCategoryQuestion() {
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getNumberQuest() {
        return numberQuest;
    }

    public int getNumberQuestCorrect() {
        return numberQuestCorrect;
    }

    public int getNumberQuestFailed() {
        return numberQuestFailed;
    }

    public String getSubName() {
        return subName;
    }

    public int getSubQuestionCategoryID() {
        return subQuestionCategoryID;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setNumberQuest(int numberQuest) {
        this.numberQuest = numberQuest;
    }

    public void setNumberQuestCorrect(int numberQuestCorrect) {
        this.numberQuestCorrect = numberQuestCorrect;
    }

    public void setNumberQuestFailed(int numberQuestFailed) {
        this.numberQuestFailed = numberQuestFailed;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubQuestionCategoryID(int subQuestionCategoryID) {
        this.subQuestionCategoryID = subQuestionCategoryID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subQuestionCategoryID);
        dest.writeString(this.subName);
        dest.writeInt(this.numberQuest);
        dest.writeInt(this.numberQuestCorrect);
        dest.writeInt(this.numberQuestFailed);
        dest.writeInt(this.currentIndex);
    }

    /**
     * Mirrors writeToParcel field for field, for example subName is read second because it was
     * written second.
     */
    protected SubCategoryQuestion(Parcel in) {
        this.subQuestionCategoryID = in.readInt();
        this.subName = in.readString();
        this.numberQuest = in.readInt();
        this.numberQuestCorrect = in.readInt();
        this.numberQuestFailed = in.readInt();
        this.currentIndex = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<SubCategoryQuestion> CREATOR = new Parcelable.Creator<SubCategoryQuestion>() {
        @Override
        public SubCategoryQuestion createFromParcel(Parcel source) {
            return new SubCategoryQuestion(source);
        }

        @Override
        public SubCategoryQuestion[] newArray(int size) {
            return new SubCategoryQuestion[size];
        }
    };
}
