package com.calrovia.wificonfig;

/**
 * Outcome of one Wi-Fi configuration run, as handed to WifiConfigCallback.
 */
public enum LSWifiConfigCode {
    Success,
    TimeOut,
    Error
}
