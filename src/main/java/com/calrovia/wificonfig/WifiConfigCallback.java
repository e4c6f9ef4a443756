/*
 * Receives a configuration run's outcome; config may be null.
 */
package com.calrovia.wificonfig;

public interface WifiConfigCallback {

    void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode code);
}
