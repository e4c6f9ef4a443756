package com.huawei.hms.support.api.entity.auth;

/**
 *  Marker interface for authorization.
 *
 */
public interface AuthMarker
    {
    }
