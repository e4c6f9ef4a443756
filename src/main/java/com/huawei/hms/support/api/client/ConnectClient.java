package com.huawei.hms.support.api.client;

import com.huawei.hms.core.aidl.ClientSettings;

import java.util.List;

/**
 *  Description Response information for establishing a connection
 *
 */
public interface ConnectClient extends ClientInfo
    {
 
    /**
     *  Scope list
     *
     * @return scopes list
     */
    List<String> getScopes();
    
    /**
     *  Get some settings of client
     *
     * @return settings of client
     */
    ClientSettings getClientSettings();
    }
