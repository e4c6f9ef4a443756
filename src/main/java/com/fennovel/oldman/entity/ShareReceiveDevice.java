/*
 * Holds a user's image URL, id, nickname, phone and an int checkId, and can be written to and
 * rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareReceiveDevice implements Parcelable {
    public String imageUrl;
    public String userId;
    public String nickname;
    public String phone;
    public int checkId;

    /**
     * Reads userId, nickname, phone, imageUrl, then checkId, which is the exact order
     * writeToParcel writes; the field declaration order differs and does not matter.
     */
    protected ShareReceiveDevice(Parcel in) {
        userId = in.readString();
        nickname = in.readString();
        phone = in.readString();
        imageUrl = in.readString();
        checkId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<ShareReceiveDevice> CREATOR = new Creator<ShareReceiveDevice>() {
        @Override
        public ShareReceiveDevice createFromParcel(Parcel in) {
            return new ShareReceiveDevice(in);
        }

        @Override
        public ShareReceiveDevice[] newArray(int size) {
            return new ShareReceiveDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the constructor would shift every later value
        // into the wrong field.
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeString(imageUrl);
        dest.writeInt(checkId);
    }
}
