package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone number kept on the watch (phone book, SOS or family number). It travels between screens
 * as a Parcelable; sortNum is the family number's slot (1 to 3).
 */
public class TelBean implements Parcelable {
    private String id;
    private String username;
    private String phone;
    private String imageUrl;
    private int sortNum;

    public TelBean() {
    }

    protected TelBean(Parcel in) {
        id = in.readString();
        username = in.readString();
        phone = in.readString();
        imageUrl = in.readString();
        sortNum = in.readInt();
    }

    public static final Creator<TelBean> CREATOR = new Creator<TelBean>() {
        @Override
        public TelBean createFromParcel(Parcel in) {
            return new TelBean(in);
        }

        @Override
        public TelBean[] newArray(int size) {
            return new TelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(imageUrl);
        dest.writeInt(sortNum);
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSortNum() {
        return sortNum;
    }
}
