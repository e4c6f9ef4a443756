/*
 * Holds one alarm message: device code and name, int alarm type, alarm name, detail and time, a
 * longitude and latitude pair, image URL, date, time, id, int sex and top and read flags. It
 * implements Parcelable so an instance can be written to an Android Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor handle the same fifteen fields in the same order, so a
 * field added to one side must be added at the same position on the other.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WarnMessageData implements Parcelable {
    public boolean top;
    public boolean read;
    public String deviceCode;
    public String deviceName;
    public int alarmType;
    public String alarmName;
    public String alarmDetail;
    public String alarmTime;
    public double lng;
    public double lat;
    public String imgUrl;
    public String date;
    public String time;
    public String id;
    public int sex;

    /**
     * Each flag comes back as a byte, and any non-zero byte means true; top must be the first byte
     * read and read the second.
     */
    protected WarnMessageData(Parcel in) {
        top = in.readByte() != 0;
        read = in.readByte() != 0;
        deviceCode = in.readString();
        deviceName = in.readString();
        alarmType = in.readInt();
        alarmName = in.readString();
        alarmDetail = in.readString();
        alarmTime = in.readString();
        // lng is read before lat to match the write order; swapping only one side would exchange
        // the coordinates without any error.
        lng = in.readDouble();
        lat = in.readDouble();
        imgUrl = in.readString();
        date = in.readString();
        time = in.readString();
        id = in.readString();
        sex = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild WarnMessageData instances from a Parcel and
     * to allocate typed arrays.
     */
    public static final Creator<WarnMessageData> CREATOR = new Creator<WarnMessageData>() {
        @Override
        public WarnMessageData createFromParcel(Parcel in) {
            return new WarnMessageData(in);
        }

        @Override
        public WarnMessageData[] newArray(int size) {
            return new WarnMessageData[size];
        }
    };

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 bytes, which the constructor turns back into flags by
        // comparing with 0.
        dest.writeByte((byte) (top ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(deviceCode);
        dest.writeString(deviceName);
        dest.writeInt(alarmType);
        dest.writeString(alarmName);
        dest.writeString(alarmDetail);
        dest.writeString(alarmTime);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(imgUrl);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(id);
        dest.writeInt(sex);
    }
}
