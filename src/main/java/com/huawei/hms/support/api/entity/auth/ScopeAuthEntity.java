/*
 * Auth entity subclass whose getStatus just returns the base class status.
 */
package com.huawei.hms.support.api.entity.auth;

/**
 *  Description ScopeAuthEntity
 *
 */
public class ScopeAuthEntity extends AuthEntity
    {
    
    @Override
    public int getStatus()
        {
        return super.getStatus();
        }
    }
