package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;

/**
 *  Description Request for disconnection
 *
 */
public class DisconnectRequest implements MessageEntity
    {
    }
