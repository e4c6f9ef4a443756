/*
 * Parcelable creator that rebuilds Scope objects from a parcel and allocates Scope arrays. The
 * untyped createFromParcel and newArray overrides forward to the typed helpers.
 */
package com.huawei.hms.support.api.entity.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Description ScopeCreator
 *
 */
final class ScopeCreator implements Parcelable.Creator
    {
    public Scope createScope( Parcel parcel )
        {
        // All reading from the parcel happens in the Scope constructor that takes it.
        return new Scope( parcel );
        }
    public Scope[] newScopeArray( int size )
        {
        // Slots start null until filled by the caller.
        return new Scope[size];
        }
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    
    @Override
    public Object createFromParcel( Parcel parcel )
        {
        return createScope( parcel );
        }
    
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    
    @Override
    public Object[] newArray( int size )
        {
        return newScopeArray( size );
        }
    }
