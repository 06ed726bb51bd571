/*
 * A question category with an id, a name and a guide text, passed between screens as a Parcelable
 * and written and read field by field in the same order.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question category (1 to 4). Screens pass it with only the id set and load the rest from the
 * database.
 */
public class QuestionCategoryMalay implements Parcelable {
    private int id;
    private String name;
    private String guide;

    public QuestionCategoryMalay() {
    }

    public String getGuide() {
        return guide;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, guide must match the reads in the Parcel constructor, or the fields
        // come back mixed up.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.guide);
    }

    protected QuestionCategoryMalay(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.guide = in.readString();
    }

    public static final Parcelable.Creator<QuestionCategoryMalay> CREATOR = new Parcelable.Creator<QuestionCategoryMalay>() {
        @Override
        public QuestionCategoryMalay createFromParcel(Parcel source) {
            // Rebuilds a category from a parcel through the protected constructor, reading the
            // fields in the order they were written.
            return new QuestionCategoryMalay(source);
        }

        @Override
        public QuestionCategoryMalay[] newArray(int size) {
            return new QuestionCategoryMalay[size];
        }
    };
}
