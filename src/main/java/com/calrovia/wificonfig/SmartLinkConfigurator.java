/*
 * Runs a SmartLink multicast configuration through the hiflying MulticastSmartLinker and turns its
 * link and timeout events into WifiConfigCallback results. startSmartLink registers a fresh
 * listener and starts the linker. stop detaches that listener and then stops the linker.
 */
package com.calrovia.wificonfig;

import android.content.Context;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

public class SmartLinkConfigurator {
    String tag = "LSSmartLinkWifiConfig";


    private static SmartLinkConfigurator instance;

    private MulticastSmartLinker smartLink;

    public static SmartLinkConfigurator getInstance() {
        if (instance == null) {
            instance = new SmartLinkConfigurator();
        }
        return instance;
    }

    public void startSmartLink(Context context, String ssid, String password, int timeOut,
                               WifiConfigCallback callback) {
        smartLink = MulticastSmartLinker.getInstance();
        // The value is passed through unchanged; WifiConfigManager supplies its timeout multiplied
        // by 1000.
        smartLink.setTimeoutPeriod(timeOut);
        smartLink.setOnlyFindOneDevice(true);
        try {
            smartLink.setOnSmartLinkListener(new OnSmartLinkListener() {
                @Override
                public void onLinked(SmartLinkedModule smartLinkedModule) {
                    // Only this handler and onTimeOut() produce a result for the caller.
                    // onCompleted() only logs.
                    LogUtil.log(tag,"onLinked");
                    notifyResult(LSWifiConfigCode.Success, callback);
                }

                @Override
                public void onTimeOut() {
                    LogUtil.log(tag,"onTimeOut");
                    notifyResult(LSWifiConfigCode.TimeOut, callback);
                }

                @Override
                public void onCompleted() {
                    LogUtil.log(tag,"onCompleted");
                }
            });
            // The linker is given the password before the ssid. If setup or start throws, the
            // exception is only printed and the callback is never called.
            smartLink.start(context, password, ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results from this class carry a null LSWifiConfig, so receivers get no config object from
     * this path.
     */
    private void notifyResult(LSWifiConfigCode code, WifiConfigCallback callback) {
        if (callback != null) {
            callback.wifiConfigCallBack(null, code);
        }
    }

    public void stop(){
        if(smartLink!=null){
            // The listener is cleared first, so events the linker reports afterwards no longer
            // reach the last callback.
            this.smartLink.setOnSmartLinkListener((OnSmartLinkListener) null);
            this.smartLink.stop();
        }
    }
}
