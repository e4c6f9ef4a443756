package com.huawei.hms.support.api.client;

/**
 *  Description connection status
 *
 */
public interface ConnectedClient extends ConnectClient
    {
    
    /**
     * Whether the authorization succeeded
     *
     * @return true-Authorization succeed, false-authorization fail
     */
    boolean isAuthorized();
    }
