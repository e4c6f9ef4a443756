package com.huawei.hms.support.api.entity.auth;

import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description AuthResponse
 *
 */
public class AuthResponse extends AuthEntity
    {
    /**
     *  Authorization token
     */
    @Packed
    private AuthToken authToken;
    
    /**
     * Returns the inherited status unchanged; the field belongs to AuthEntity.
     */
    @Override
    public int getStatus()
        {
        return super.getStatus();
        }
	
    /**
     * Get authorization token
     *
     * @return authorization token
     */
    public AuthToken getAuthToken() {
		// Null until setAuthToken is called.
		return authToken;
	}
	
    /**
     * Set authorization token
     *
     * @param authToken authorization token
     */
    public void setAuthToken(AuthToken authToken) {
		this.authToken = authToken;
	}
    }
