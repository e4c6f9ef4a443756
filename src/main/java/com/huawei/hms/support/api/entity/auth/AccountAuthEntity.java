/*
 * Subclass of the auth entity whose getStatus override returns the base class's status unchanged.
 */
package com.huawei.hms.support.api.entity.auth;

/**
 *  Description AccountAuthEntity
 *
 */
public class AccountAuthEntity extends AuthEntity
    {
    
    @Override
    public int getStatus()
        {
        return super.getStatus();
        }
    }
