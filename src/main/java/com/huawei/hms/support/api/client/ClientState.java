package com.huawei.hms.support.api.client;

import android.os.Bundle;

/**
 *  Description Client status
 *
 */
public class ClientState
    {
    /**
     * Error code
     */
    private int code;
    
    /**
     *  Additional information
     */
    private Bundle extras;
    
    /**
     * Constructor
     *
     * @param code the error code
     * @param extras the additional information
     */
    public ClientState( int code, Bundle extras )
        {
        // Neither value is checked. Extras may be null and is kept by reference, so later changes
        // to that Bundle show through getExtras.
        this.code = code;
        this.extras = extras;
        }
    
    /**
     * Returns the error code
     *
     * @return the error code
     */
    public int getCode()
        {
        return code;
        }
    
    /**
     * Set the error code
     *
     * @param code the error code
     */
    public void setCode( int code )
        {
        this.code = code;
        }
    
    /**
     * Returns the additional information
     *
     * @return the additional information
     */
    public Bundle getExtras()
        {
        // Returns the stored Bundle itself, or null if none was given.
        return extras;
        }
    
    /**
     * Set the additional information
     *
     * @param extras the additional information
     */
    public void setExtras( Bundle extras )
        {
        this.extras = extras;
        }
    }
