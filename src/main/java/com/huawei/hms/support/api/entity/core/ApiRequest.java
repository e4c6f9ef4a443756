package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;

/**
 *  Description Api Request
 *
 */
public class ApiRequest implements MessageEntity
    {
    }
