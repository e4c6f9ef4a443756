package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

/**
 *  Description ScopeInfo
 *
 */
public class ScopeInfo implements MessageEntity
    {
    /**
     *  Scope names
     */
    @Packed
    public List<String> names;
    
    /**
     *  Scope list
     */
    @Packed
    public List<Scope> scopes;
    
    /**
     * Leaves both lists null.
     */
    public ScopeInfo()
        {}
    
    /**
     * Constructor
     *
     * @param scopes scope list
     * @param names name list
     */
    public ScopeInfo( List<Scope> scopes, List<String> names )
        {
        // Takes scopes first and names second, the reverse of the field order. Both lists are
        // stored by reference.
        this.scopes = scopes;
        this.names = names;
        }
		
    /**
     *  Get name list
     *
     * @return name list
     */
    public List<String> getNames() {
		return names;
	}
		
    /**
     *  Get scope list
     *
     * @return scope list
     */
        public List<Scope> getScopes() {
		return scopes;
	}
    }
