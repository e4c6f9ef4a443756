package com.huawei.hms.support.api.entity.core;

/**
 * Defining HmsCore Common Action Constants
 *
 */

public interface CoreActions {

    /**
     * Connect
     */
    String ACTION_CONNECT = "core.connect";

    /**
     * Disconnect connection
     */
    String ACTION_DISCONNECT = "core.disconnect";

    /**
     * Check the connection status
     */
    String ACTION_CHECK_CONNECT = "core.checkconnect";

    /**
     * Get the notice intent
     */
    String ACTION_GET_NOTICE_INTENT = "core.getNoticeIntent";

    /**
     * Foreground connection
     */
    String ACTION_FORE_CONNECT = "core.foreconnect";
}
