package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

/**
 *  Description Scope Request
 *
 */
public class ScopeRequest implements MessageEntity
    {
 
    /**
     *  Scope names
     */
    @Packed
    private List<String> scopeNames;
    
    /**
     *  Scope list
     */
    @Packed
    private List<Scope> scopes;

    /**
     *  AccountName
     */
    @Packed
    private String accountName;
    
    /**
     *  Application ID
     */
    @Packed
    private String appId;
    
    /**
     *  Constructor
     */
    public ScopeRequest()
        {}

    /**
     * Constructor
     *
     * @param scopeNames scopeName list
     * @param scopes scope list
     * @param accountName account name
     * @param appId application id
     */
    public ScopeRequest(List<String> scopeNames, List<Scope> scopes, String accountName, String appId) {
		// All four values are stored as given, without checks or copies. The no-argument
		// constructor leaves every field null.
		super();
		this.scopeNames = scopeNames;
		this.scopes = scopes;
		this.accountName = accountName;
		this.appId = appId;
	}
	
    /**
     * Get scope names
     *
     * @return scope names
     */
    public List<String> getScopeNames() {
		// Returns the same list instance that was stored, so changing it changes this request.
		return scopeNames;
	}

    /**
     * Set scope names
     *
     * @param scopeNames scope names
     */
    public void setScopeNames(List<String> scopeNames) {
		this.scopeNames = scopeNames;
	}

    /**
     * Get scope list
     *
     * @return scope list
     */
    public List<Scope> getScopes() {
		// Returns the same list instance that was stored, so changing it changes this request.
		return scopes;
	}

    /**
     * Set scope list
     *
     * @param scopes scope list
     */
    public void setScopes(List<Scope> scopes) {
		this.scopes = scopes;
	}

    /**
     * Get account name
     *
     * @return account name
     */
    public String getAccountName() {
		return accountName;
	}

    /**
     * Set account name
     *
     * @param accountName account name
     */
    public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

    /**
     * Get application id
     *
     * @return application id
     */
    public String getAppId() {
		// Null unless set through the constructor or setAppId.
		return appId;
	}

    /**
     * Set application id
     *
     * @param appId application id
     */
    public void setAppId(String appId) {
		// Replaces the value without any check. Null and empty strings are accepted.
		this.appId = appId;
	}
}
