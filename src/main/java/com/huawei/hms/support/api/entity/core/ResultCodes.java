package com.huawei.hms.support.api.entity.core;

/**
 * Define some alliance service error codes
 *
 */
public class ResultCodes
    {
    /**
     * Zero is success. The error codes sit in the 8000 range: 8000 to 8002, then 8100, 8200 and
     * 8300.
     */
    public static final int SUCCESS = 0;
    
    /**
     * Interface permission error code
     */
    public static final int ERROR_CODE_8000 = 8000;

    /**
     * Scope detection error code
     */
    public static final int ERROR_CODE_8001 = 8001;

    /**
     * Error code that needs to be reauthorized
     */
    public static final int ERROR_CODE_8002 = 8002;
    
    /**
     * Cp sign error
     */
    public static final int ERROR_CODE_8100 = 8100;
    
    /**
     * Get scope information and authorize the interface to report an error
     */
    public static final int ERROR_CODE_8200 = 8200;
    
    /**
     * Http error
     */
    public static final int ERROR_CODE_8300 = 8300;
    
    
    }
