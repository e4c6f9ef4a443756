package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description Connection status
 *
 */
public class ConnectStatus extends ConnectInfo
    {
    
    /**
     * Default mode
     */
    public static final int MODE_DEFAULT = 0x00;
    
    /**
     * Alternate mode
     */
    public static final int MODE_ALTERNATE = 0x01;

    /**
     * Result code
     */
    @Packed
    private int resultCode;
	
    /**
     * Get the result code of status
     *
     * @return result code of status
     */
    public int getResultCode() {
		// identity boxes resultCode to Integer and unboxes it back, so the stored int comes back
		// unchanged. An unset code reads 0.
		return identity(resultCode);
	}
    
    /**
     * Set the result code of status
     *
     * @param resultCode result code
     */
    public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

    /**
     * Return the specified object
     *
     * @param t object
     * @return object
     */
    private static <T> T identity(T t)
        {
        return t;
        }
    }
