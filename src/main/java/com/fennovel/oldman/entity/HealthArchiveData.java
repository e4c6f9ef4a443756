/*
 * Carries archive display fields as public strings plus two ints, and lets Android pass them
 * between components as a Parcelable. writeToParcel flattens the fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence.
 */
package com.fennovel.oldman.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fennovel.oldman.R;

public class HealthArchiveData implements Parcelable {
    public String imageUrl;
    public String username;
    public String age;
    /**
     * Defaults to "0", so a new instance reports the text_man label until sex is set.
     */
    public String sex="0";
    public String height;
    public String weight;
    public String phone;
    public String guardianRelation;
    public String id;
    public int selPoition;
    public int url;

    public String getSex(Context mContext,boolean isEd) {
        // Returns text_man only when sex is non-empty and equals "0"; null, "", "1" or any other
        // value gives text_women.
        return  !TextUtils.isEmpty(sex)&&sex.equalsIgnoreCase("0")?mContext.getString(R.string.text_man):mContext.getString(R.string.text_women);
    }
    public HealthArchiveData(){
    }
    /**
     * Must read nine strings then two ints in exactly the order writeToParcel writes them; any
     * mismatch shifts every later field.
     */
    protected HealthArchiveData(Parcel in) {
        imageUrl = in.readString();
        username = in.readString();
        age = in.readString();
        sex = in.readString();
        height = in.readString();
        weight = in.readString();
        phone = in.readString();
        guardianRelation = in.readString();
        id = in.readString();
        selPoition = in.readInt();
        url = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(username);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(phone);
        dest.writeString(guardianRelation);
        dest.writeString(id);
        dest.writeInt(selPoition);
        dest.writeInt(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<HealthArchiveData> CREATOR = new Creator<HealthArchiveData>() {
        @Override
        public HealthArchiveData createFromParcel(Parcel in) {
            return new HealthArchiveData(in);
        }

        @Override
        public HealthArchiveData[] newArray(int size) {
            return new HealthArchiveData[size];
        }
    };
}
