/*
 * Carries one sign row from the database code to the screens, parcelled so it can go into a Bundle
 * or Intent. The setters store whatever the query supplies. writeToParcel and the Parcel
 * constructor mirror each other field for field (id, name, image, category_id), and CREATOR
 * rebuilds an instance from that order.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One traffic sign: its description (name), its image file name as stored, and its category.
 * category_id stays 0 when the query does not read it.
 */
public class TrafficSignDetail implements Parcelable {
    private int id;
    private String name;
    private String image;
    private int category_id;

    public TrafficSignDetail() {
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Written with writeString, so a null image survives the round trip as null.
        dest.writeString(this.image);
        dest.writeInt(this.category_id);
    }

    /**
     * Must read the two ints and two strings in the order writeToParcel wrote them; reading image
     * before name would swap the two texts.
     */
    protected TrafficSignDetail(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.category_id = in.readInt();
    }

    public static final Parcelable.Creator<TrafficSignDetail> CREATOR = new Parcelable.Creator<TrafficSignDetail>() {
        @Override
        public TrafficSignDetail createFromParcel(Parcel source) {
            return new TrafficSignDetail(source);
        }

        @Override
        public TrafficSignDetail[] newArray(int size) {
            return new TrafficSignDetail[size];
        }
    };
}
