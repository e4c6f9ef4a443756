package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;

/**
 *  Description Request data body for establishing a connection
 *
 */
public class ConnectRequest implements MessageEntity
    {
    }
