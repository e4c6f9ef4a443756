/*
 * Device-list record that can be passed in an Android Parcel. writeToParcel flattens the fields,
 * and CREATOR rebuilds them through the protected constructor, so both must handle the same
 * sequence of values.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDeviceListData implements Parcelable {

    public String id;
    public String deviceName;
    public String deviceCode;
    public String categoryId;
    public String iconUrl;
    public String userName;
    public String userImg;
    public boolean isShare;

    public int sex;

    /**
     * Reads in exactly the order writeToParcel writes, which is not the declaration order: isShare
     * comes after iconUrl here, though it is declared after userImg. Swapping any two reads would
     * shift every later value.
     */
    protected HomeDeviceListData(Parcel in) {
        id = in.readString();
        deviceName = in.readString();
        deviceCode = in.readString();
        categoryId = in.readString();
        iconUrl = in.readString();
        // A boolean travels as one byte: true is written as 1 and read back as 1 != 0, which is
        // true.
        isShare = in.readByte() != 0;
        userName = in.readString();
        userImg = in.readString();
        sex = in.readInt();
    }

    public static final Creator<HomeDeviceListData> CREATOR = new Creator<HomeDeviceListData>() {
        @Override
        public HomeDeviceListData createFromParcel(Parcel in) {
            return new HomeDeviceListData(in);
        }

        @Override
        public HomeDeviceListData[] newArray(int size) {
            return new HomeDeviceListData[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceName);
        dest.writeString(deviceCode);
        dest.writeString(categoryId);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(userImg);
        dest.writeInt(sex);
    }
}
