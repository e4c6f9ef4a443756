/*
 * Subclass of the auth entity whose getStatus override returns the inherited status field
 * unchanged.
 */
package com.huawei.hms.support.api.entity.auth;

/**
 *  Description PermissionAuthEntity
 *
 */
public class PermissionAuthEntity extends AuthEntity
    {
    
    @Override
    public int getStatus()
        {
        return super.getStatus();
        }
    }
