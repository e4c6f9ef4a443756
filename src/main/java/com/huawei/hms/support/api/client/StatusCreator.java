package com.huawei.hms.support.api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 *  Description StatusCreator
 *
 */
final class StatusCreator implements Parcelable.Creator
    {
 
    /**
     * Create status from parcel
     *
     * @param parcel parcel
     * @return new status
     */
    public Status createStatus( Parcel parcel )
        {
        // Reads an int, a string, then a PendingIntent or null; the status must have been written
        // to the parcel in this same order.
        return new Status( parcel.readInt(), parcel.readString(), PendingIntent.readPendingIntentOrNullFromParcel( parcel ) );
        }
    
    /**
     * Create a status array of the given size
     *
     * @param size array size
     * @return new status array
     */

    public Status[] newStatusArray( int size )
        {
        // Every element of the new array is null.
        return new Status[size];
        }
 
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    
    @Override
    public Object createFromParcel( Parcel parcel )
        {
        return createStatus( parcel );
        }
 
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    
    @Override
    public Object[] newArray( int size )
        {
        // Parcelable.Creator is implemented raw, so both methods return Object types.
        return newStatusArray( size );
        }
    }
