package com.huawei.hms.support.api.connection;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.support.api.client.ClientInfo;

/**
 *  Api calls are exposed here.
 *
 */
public interface ApiInvoker
    {
 
    /**
     *  Connecting call parameters are passed in here.
     *
     * @param clientInfo client info
     * @param callback response callback
     */
    void connect( ClientInfo clientInfo, ResponseCallback callback );
    
    /**
     *  Disconnection call parameters are passed in here.
     *
     * @param clientInfo client info
     * @param callback response callback
     */
    void disconnect( ClientInfo clientInfo, ResponseCallback callback );
    
    /**
     *  Interface class of response callback.
     *
     */
    interface ResponseCallback
        {
 
        /**
         *  ResponseCallback
         *
         * @param result result
         * @param response response to call
         */
        void onResponse( int result, MessageEntity response );
        }
    }
