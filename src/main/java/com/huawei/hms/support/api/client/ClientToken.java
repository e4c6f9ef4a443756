package com.huawei.hms.support.api.client;

/**
 *  Description The token sent in the connect request is used as an API client identifier.
 * 
 *
 */
public class ClientToken
    {
    
    /**
     * token
     */
    private String value;
    
    
    /**
     * Constructor
     *
     * @param value the token
     */
    public ClientToken( String value ) {
		super();
		this.value = value;
	}
    
    /**
     * Constructor
     *
     * @param that the token
     */
    public ClientToken( ClientToken that ) {
		super();
		// A null source leaves value null instead of failing.
		if (that != null) 
                    {
                    // Copies the string reference; later setValue calls on either token do not
                    // affect the other.
                    value = that.getValue();
                    }
	}
	
    /**
     * Return the token
     *
     * @return the token
     */
    public String getValue() {
		return value;
	}

    /**
     * Set the token
     *
     *  @param value the token
     */
    public void setValue(String value) {
		this.value = value;
	}
}
