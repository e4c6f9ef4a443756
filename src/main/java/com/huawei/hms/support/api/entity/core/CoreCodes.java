package com.huawei.hms.support.api.entity.core;

/**
 *  Description Define related constants
 *
 */
public interface CoreCodes
    {

    /**
     * Default flag.
     */
    int FLAG_NONE = 0x00;
 
    /**
     * Alternate flag.
     */
    int FLAG_ONE = 0x01;
    
    /**
     * Result codes returned when establishing a connection
     */
    interface ConnectCodes
        {
 
        /**
         * First connection
         */
        int CONNECT_FIRST = 1000;
        
        /**
         * Second connection 
         */
        int CONNECT_SECOND = 1001;
        }

    /**
     * Result codes for API access
     */
    interface ApiCodes
        {
        /**
         * The eight codes are consecutive: API_CODE_n equals 907135000 + n - 1, so API_CODE_8 is
         * 907135007.
         */
        int API_CODE_1 = 907135000;
        int API_CODE_2 = 907135001;
        int API_CODE_3 = 907135002;
        int API_CODE_4 = 907135003;
        int API_CODE_5 = 907135004;
        int API_CODE_6 = 907135005;
        int API_CODE_7 = 907135006;
        int API_CODE_8 = 907135007;
        }
    }
