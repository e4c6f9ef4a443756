package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An authorization scope, named by its URI.
 */
public class Scope implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ScopeCreator();

    private final String scopeUri;

    Scope(Parcel parcel) {
        scopeUri = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scopeUri);
    }
}
