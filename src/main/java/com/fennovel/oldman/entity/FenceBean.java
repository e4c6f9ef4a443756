/*
 * Geofence record holding centre coordinates, radius, entry and leave reminder settings, name and
 * address, which can be passed as a Parcelable. The no-arg constructor builds an empty fence to
 * fill in. The Parcel constructor and writeToParcel copy all twelve fields in the same order.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FenceBean implements Parcelable {

    public static final Creator<FenceBean> CREATOR = new Creator<FenceBean>() {
        @Override
        public FenceBean createFromParcel(Parcel in) {
            return new FenceBean(in);
        }

        @Override
        public FenceBean[] newArray(int size) {
            return new FenceBean[size];
        }
    };
    public double lat;
    public double lng;
    public int radius;
    public String defaultFlag;
    public String deviceCode;
    public String id;
    public int enterFenceRemind;
    public int leaveFenceRemind;
    public String address;
    public String fenceId;
    public String fenceName;
    public int selPoition;

    public FenceBean() {

    }

    /**
     * Public, unlike DeviceData's, so any code can rebuild a fence from a Parcel. The read order
     * here and the write order below must stay identical, or every later field is read into the
     * wrong slot.
     */
    public FenceBean(Parcel in) {
        id = in.readString();
        fenceName = in.readString();
        address = in.readString();
        selPoition = in.readInt();
        deviceCode = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        defaultFlag = in.readString();
        fenceId = in.readString();
        radius = in.readInt();
        enterFenceRemind = in.readInt();
        leaveFenceRemind = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fenceName);
        dest.writeString(address);
        dest.writeInt(selPoition);
        dest.writeString(deviceCode);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(defaultFlag);
        dest.writeString(fenceId);
        dest.writeInt(radius);
        dest.writeInt(enterFenceRemind);
        dest.writeInt(leaveFenceRemind);
    }
}
