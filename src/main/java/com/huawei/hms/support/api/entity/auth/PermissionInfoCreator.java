/*
 * Parcelable creator that rebuilds PermissionInfo objects from a parcel and allocates
 * PermissionInfo arrays. The untyped createFromParcel and newArray overrides forward to the typed
 * helpers, so callers get real PermissionInfo instances.
 */
package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Description PermissionInfoCreator
 *
 */
final class PermissionInfoCreator implements Parcelable.Creator
    {
    public PermissionInfo createPermissionInfo( Parcel parcel )
        {
        // All reading from the parcel happens in the PermissionInfo constructor that takes it.
        return new PermissionInfo( parcel );
        }
    public PermissionInfo[] newPermissionInfoArray( int size )
        {
        // Slots start null, so a size of 3 yields three null entries.
        return new PermissionInfo[size];
        }
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    
    @Override
    public Object createFromParcel( Parcel parcel )
        {
        return createPermissionInfo( parcel );
        }
    
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    
    @Override
    public Object[] newArray( int size )
        {
        return newPermissionInfoArray( size );
        }
    }
