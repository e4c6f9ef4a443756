package com.huawei.hms.support.api.entity.auth;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description AuthStatus
 *
 */
public class AuthStatus implements MessageEntity
    {
 
    /**
     *  First type of authentication
     */
    public static final int TYPE_FIRST = 0;
    
    /**
     * Second type of authentication
     */
    public static final int TYPE_SECOND = 1;

    /**
     *  Type of authentication
     */
    @Packed
    private int type = 0;
    
    /**
     *  Label of authentication
     */
    @Packed
    private String label;
	
    /**
     * Get type of authentication
     *
     * @return type of authentication
     */
    public int getType() {
		// Defaults to 0, which equals TYPE_FIRST.
		return type;
	}
    
    /**
     * Set type of authentication
     *
     * @param type type of authentication
     */
    public void setType(int type) {
		// Accepts any int, not only TYPE_FIRST or TYPE_SECOND.
		this.type = type;
	}
    
    /**
     * Get label of authentication
     *
     * @return label of authentication
     */
    public String getLabel() {
		// Null until setLabel is called.
		return label;
	}

    /**
     * Set label of authentication
     *
     * @param label label of authentication
     */
    public void setLabel(String label) {
		this.label = label;
	}
    }
