package com.huawei.hms.support.api.entity.auth;

import android.text.TextUtils;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.List;

/**
 *  Description AuthToken
 *
 */
public class AuthToken implements MessageEntity
    {
    
    /**
     *  Application ID
     */
    @Packed
    private String appId;
    
    /**
     *  User ID
     */
    @Packed
    private String userId;
	
    /**
     *  Access token
     */
    @Packed
    private String accessToken;
	
    /**
     *  Expired time
     */
    @Packed
    private long expiredTime;
    
    /**
     *  Refresh token
     */
    @Packed
    private String refreshToken;

    /**
     *  Id token
     */
    @Packed
    private String idToken;

    /**
     *  Scope
     */
    @Packed
    private String scope;
    
    /**
     *  Scopes
     */
    @Packed
    private List<String> scopes;

    /**
     * Whether the application ID is empty
     *
     * @return true-empty, false-not empty
     */
    public boolean isEmpty() {
		// Only appId is checked. A token with a null or zero-length appId counts as empty,
		// whatever its access token holds.
		return TextUtils.isEmpty(this.appId);
	}

    /**
     * Is the authorization expired
     *
     * @return true-expired, false-not expired
     */
    public boolean isExpired() {
		// expiredTime is compared with System.currentTimeMillis(), so it must be epoch
		// milliseconds. The comparison is strict: with expiredTime 1000, time 1000 is not expired
		// and 1001 is. The default of 0 counts as expired.
		return System.currentTimeMillis() > expiredTime;
	}

    /**
     * Get application ID
     *
     * @return application ID
     */
    public String getAppId() {
		return appId;
	}

    /**
     * Set application ID
     *
     * @param appId application id
     */
    public void setAppId(String appId) {
		this.appId = appId;
	}

    /**
     * Get user ID
     *
     * @return user ID
     */
    public String getUserId() {
		return userId;
	}

    /**
     * Set user ID
     *
     * @param userId user ID
     */
    public void setUserId(String userId) {
		this.userId = userId;
	}

    /**
     * Get access token
     *
     * @return access token
     */
    public String getAccessToken() {
		return accessToken;
	}

    /**
     * Set access token
     *
     * @param accessToken access token
     */
    public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

    /**
     * Get expired time
     *
     * @return expired time
     */
    public long getExpiredTime() {
		return expiredTime;
	}

    /**
     * Set expired time
     *
     * @param expiredTime expired time
     */
    public void setExpiredTime(long expiredTime) {
		// Set an absolute epoch time in milliseconds, not a duration. Passing a duration makes
		// isExpired return true at once.
		this.expiredTime = expiredTime;
	}

	
    /**
     * Get refresh token
     *
     * @return refresh token
     */
    public String getRefreshToken() {
		return refreshToken;
	}
	
    /**
     * Set refresh token
     *
     * @param refreshToken refresh token
     */
    public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

    /**
     * Get id token
     *
     * @return id token
     */
    public String getIdToken() {
        return idToken;
    }
    
    /**
     * Set id token
     *
     * @param idToken id token
     */
    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Get scope list
     *
     * @return scope list
     */
    public List<String> getScopes() {
        // scope and scopes are separate fields; setting one does not update the other.
        return scopes;
    }
    
    /**
     * Set scope list
     *
     * @param scopes scope list
     */
    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }
    
    /**
     * Get scope
     *
     * @return scope
     */
    public String getScope() {
        return scope;
    }
    
    /**
     * Set scope
     *
     * @param scope scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString()
        {
        // Only appId and expiredTime are included; the token strings are left out.
        return "appID:" + appId + ", expiredTime:" + expiredTime;
        }
    }
