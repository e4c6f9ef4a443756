package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description ConnectInfo
 *
 */
public class ConnectInfo implements MessageEntity
    {
    /**
     *  EntityName
     */
    @Packed
    private String name;
    
    /**
     *  Type of connection
     */
    @Packed
    private String type;

    /**
     *  Value of connection
     */
    @Packed
    private String value;
    
    /**
     * Return the name of connection info
     *
     * @return name of the connection info
     */
    public String getName() {
		// identity returns its argument unchanged, so this is the stored name, or null if never
		// set.
		return identity(name);
	}

    /**
     * Set the name of connection info
     * @param name name of the connection info
     */
    public void setName(String name) {
		this.name = name;
	}

    /**
     * Return the type of connection info
     *
     * @return type of the connection info
     */
    public String getType() {
	// Returns the stored type unchanged, or null if never set.
	return identity(type);
    }

    /**
     * Set the type of connection info
     *
     * @param type type of the connection info
     */
    public void setType(String type) {
		this.type = type;
    }
	
    /**
     * Return the value of connection info
     *
     * @return value of the connection info
     */
    public String getValue() {
		// Returns the stored value unchanged, or null if never set.
		return identity(value);
	}
 
    /**
     * Set the value of connection info
     *
     * @param value value of the connection info
     */
    public void setValue(String value) {
		this.value = value;
	}
	
    /**
     * Return the specified object
     *
     * @param t object
     * @return object
     */
    private static <T> T identity(T t)
        {
        // Returns the same reference it receives.
        return t;
        }
    }
