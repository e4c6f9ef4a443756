package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission granted to the app, named by its string.
 */
public class PermissionInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PermissionInfoCreator();

    private final String permission;

    PermissionInfo(Parcel parcel) {
        permission = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
    }
}
