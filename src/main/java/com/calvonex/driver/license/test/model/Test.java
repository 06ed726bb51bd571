/*
 * Holds the state of one mock test and carries it between Android components as a Parcelable. The
 * getters and setters only store values. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order: id, name, current_quest, finish, totalChecked, totalCorrect. The
 * platform uses CREATOR to rebuild an instance from that sequence.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mock test of 50 questions. totalChecked and totalCorrect are counted from test_quest and
 * stored as given; nothing here keeps them in range.
 */
public class Test implements Parcelable {
    private int id;
    private String name;
    private int current_quest;
    private boolean finish;
    private int totalChecked;
    private int totalCorrect;

    public Test() {
    }

    public int getCurrent_quest() {
        return current_quest;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotalChecked() {
        return totalChecked;
    }

    public int getTotalCorrect() {
        return totalCorrect;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setCurrent_quest(int current_quest) {
        this.current_quest = current_quest;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalChecked(int totalChecked) {
        this.totalChecked = totalChecked;
    }

    public void setTotalCorrect(int totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.current_quest);
        // finish goes out as a single byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalChecked);
        dest.writeInt(this.totalCorrect);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping two writeInt calls
     * would silently put, say, totalChecked into current_quest.
     */
    protected Test(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.current_quest = in.readInt();
        this.finish = in.readByte() != 0;
        this.totalChecked = in.readInt();
        this.totalCorrect = in.readInt();
    }

    /**
     * Parcelable needs a static field with exactly this name; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<Test> CREATOR = new Parcelable.Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel source) {
            return new Test(source);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };
}
