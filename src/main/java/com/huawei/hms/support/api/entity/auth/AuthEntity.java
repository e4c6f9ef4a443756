package com.huawei.hms.support.api.entity.auth;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description AuthEntity
 *
 */
public abstract class AuthEntity implements MessageEntity
    {
    /**
     *  Status
     */
    @Packed
    private int status = 0;
    
    /**
     *  Token string
     */
    @Packed
    private String token;
    
    /**
     * Get status
     *
     * @return status
     */
    public int getStatus() {
		// Defaults to 0 until setStatus is called.
		return status;
	}
	
    /**
     * Set status
     *
     * @param status status
     */
    public void setStatus(int status) {
		this.status = status;
	}
	
    /**
     * Get token string
     *
     * @return token string
     */
    public String getToken() {
		// Null until setToken is called.
		return token;
	}
	
    /**
     * Set token string
     *
     * @param token token string
     */
    public void setToken(String token) {
		// Any string is stored as given, null included.
		this.token = token;
	}
    }
