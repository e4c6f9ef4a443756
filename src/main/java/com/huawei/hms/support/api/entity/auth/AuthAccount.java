package com.huawei.hms.support.api.entity.auth;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description AuthAccount
 * 
 *
 */
public class AuthAccount implements MessageEntity
    {
    
    /**
     *  Client Id
     */
    @Packed
    private String clientId;
    
    /**
     *  Client secret
     */
    @Packed
    private String clientSecret;
    
    /**
     * Constructor
     */
    public AuthAccount()
        {}
		
    /**
     * Constructor
     *
     * @param clientId client id
     * @param clientSecret client secret
     */
    public AuthAccount(String clientId, String clientSecret) {
		// Both values are stored as given, null included. The no-argument constructor leaves them
		// null.
		super();
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}
 
    /**
     * Get client id
     *
     * @return client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Set client id
     *
     * @param clientId client id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Get client secret
     *
     * @return client secret
     */
    public String getClientSecret() {
        // Returns the stored secret exactly as it was set.
        return clientSecret;
    }
	
    /**
     * Set client secret
     *
     * @param clientSecret client secret
     */
    public void setClientSecret(String clientSecret) {
        // Replaces the secret without any check. Null and empty strings are accepted.
        this.clientSecret = clientSecret;
    }
}
