package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.support.api.client.ApiResult;

/**
 *  Description ApiResult
 *
 */
public class ApiResultEntity extends ApiResult
    {
    }
