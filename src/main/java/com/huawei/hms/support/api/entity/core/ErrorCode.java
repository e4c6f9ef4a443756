package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description ErrorCode
 *
 */
public class ErrorCode implements MessageEntity {
    
    /**
     *  Error code
     */
    @Packed
    private int errorCode;
	
    /**
     * Return the error code
     *
     * @return error code
     */
    public int getErrorCode() {
		// Unset, the error code is 0, the same value as ResultCodes.SUCCESS.
		return errorCode;
	}

    /**
     * Set the error code
     *
     * @param errorCode error code
     */
    public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
    }
}
