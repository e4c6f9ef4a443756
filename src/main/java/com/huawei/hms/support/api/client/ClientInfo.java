package com.huawei.hms.support.api.client;

import android.content.Context;

/**
 *  Public information of client
 *
 */
public interface ClientInfo {
    /**
     * 
     * Check whether the client is connected
     *
     * @return the connection status
     */
    boolean isConnected();
    
    /**
     * 
     *  Returns the package name
     *
     * @return the package name
     */
    String getPackageName();
    
    /**
     * 
     * Returns the application ID
     *
     * @return the application ID
     */
    String getAppId();
    
    /**
     * 
     * Returns the session ID
     *
     * @return the session ID
     */
    String getSessionId();
    
    /**
     * 
     * Returns the session key
     *
     * @return the session key
     */
    String getSessionKey();
    
    /**
     * 
     * Returns the context
     *
     * @return the context
     */
    Context getContext();

    /**
     * 
     * Returns the client token
     *
     * @return the client token
     */
    ClientToken getClientToken();
    
    /**
     * 
     * Returns the name of the API to be connected
     *
     * @return the name of the API
     */
    String getApiName();
    }
