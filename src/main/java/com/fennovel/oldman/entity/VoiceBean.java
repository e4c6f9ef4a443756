/*
 * Holds one reminder: id, time, week and title strings, an int status and a voice URL. It can be
 * written to and rebuilt from an Android Parcel, with writeToParcel and the Parcel constructor
 * walking the same six fields in the same order.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceBean implements Parcelable {
    public String remindId;
    public String remindTime;
    public String week;
    public String title;
    public int remindStatus;
    public String voiceURL;

    /**
     * The no-argument constructor leaves every string null and remindStatus 0, for callers that
     * fill fields directly.
     */
    public VoiceBean() {
    }

    /**
     * Reads remindId, title, week, remindTime, remindStatus, then voiceURL, matching
     * writeToParcel; remindStatus is the only int and sits fifth on both sides.
     */
    protected VoiceBean(Parcel in) {
        remindId = in.readString();
        title = in.readString();
        week = in.readString();
        remindTime = in.readString();
        remindStatus = in.readInt();
        voiceURL = in.readString();
    }

    /**
     * Android finds this static CREATOR to rebuild VoiceBean instances and to allocate typed
     * arrays.
     */
    public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
        @Override
        public VoiceBean createFromParcel(Parcel in) {
            return new VoiceBean(in);
        }

        @Override
        public VoiceBean[] newArray(int size) {
            return new VoiceBean[size];
        }
    };

    /**
     * Returns 0 because the written fields hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remindId);
        dest.writeString(title);
        dest.writeString(week);
        dest.writeString(remindTime);
        dest.writeInt(remindStatus);
        dest.writeString(voiceURL);
    }
}
