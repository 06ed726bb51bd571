/*
 * Holds a flat set of public flags and strings that a Firebase Realtime Database snapshot is
 * mapped onto by field name, and carries them between Android components as a Parcelable. Two
 * groups of nine fields share the same shape, a boolean followed by eight strings, and three more
 * booleans follow them. writeToParcel and the Parcel constructor walk the fields in one fixed
 * order, so the two must always change together.
 */
package com.calvonex.driver.license.test.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public class ConfigAds implements Parcelable {
    public boolean newapp_redirect;
    public String newapp_package;
    public String newapp_name;
    public String newapp_icon;
    public String newapp_des1;
    public String newapp_des2;
    public String newapp_img1;
    public String newapp_img2;
    public String newapp_img3;

    public boolean other_redirect;
    public String other_package;
    public String other_name;
    public String other_icon;
    public String other_des1;
    public String other_des2;
    public String other_img1;
    public String other_img2;
    public String other_img3;

    public boolean buycard;
    public boolean newlaw;
    public boolean show_banner_fan_first;

    public static final Parcelable.Creator<ConfigAds> CREATOR = new Parcelable.Creator<ConfigAds>() {
        @Override
        public ConfigAds createFromParcel(Parcel source) {
            return new ConfigAds(source);
        }

        @Override
        public ConfigAds[] newArray(int size) {
            return new ConfigAds[size];
        }
    };

    /**
     * Firebase's mapper needs this no-argument constructor to create an instance before filling
     * fields, so any key missing from the snapshot leaves its boolean false and its string null.
     */
    public ConfigAds() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.newapp_redirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.newapp_package);
        dest.writeString(this.newapp_name);
        dest.writeString(this.newapp_icon);
        dest.writeString(this.newapp_des1);
        dest.writeString(this.newapp_des2);
        dest.writeString(this.newapp_img1);
        dest.writeString(this.newapp_img2);
        dest.writeString(this.newapp_img3);
        dest.writeByte(this.other_redirect ? (byte) 1 : (byte) 0);
        dest.writeString(this.other_package);
        dest.writeString(this.other_name);
        dest.writeString(this.other_icon);
        dest.writeString(this.other_des1);
        dest.writeString(this.other_des2);
        dest.writeString(this.other_img1);
        dest.writeString(this.other_img2);
        dest.writeString(this.other_img3);
        dest.writeByte(this.buycard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newlaw ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show_banner_fan_first ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order; if a string were added in writeToParcel but not here,
     * every later field would receive the value meant for its neighbour.
     */
    protected ConfigAds(Parcel in) {
        this.newapp_redirect = in.readByte() != 0;
        this.newapp_package = in.readString();
        this.newapp_name = in.readString();
        this.newapp_icon = in.readString();
        this.newapp_des1 = in.readString();
        this.newapp_des2 = in.readString();
        this.newapp_img1 = in.readString();
        this.newapp_img2 = in.readString();
        this.newapp_img3 = in.readString();
        this.other_redirect = in.readByte() != 0;
        this.other_package = in.readString();
        this.other_name = in.readString();
        this.other_icon = in.readString();
        this.other_des1 = in.readString();
        this.other_des2 = in.readString();
        this.other_img1 = in.readString();
        this.other_img2 = in.readString();
        this.other_img3 = in.readString();
        this.buycard = in.readByte() != 0;
        this.newlaw = in.readByte() != 0;
        this.show_banner_fan_first = in.readByte() != 0;
    }
}
