package com.calrovia.wificonfig;

import android.content.Context;

import com.hiflying.smartlink.SmartLinkedModule;

/**
 * Shared holder for one SmartLink session at a time. Each start replaces the previous session
 * object.
 */
public class SmartLinkConfigurator {
    String tag = "LSSmartLinkWifiConfig";


    private static SmartLinkConfigurator instance;

    private com.hiflying.smartlink.v7.a smartLink;

    public static SmartLinkConfigurator getInstance() {
        if (instance == null) {
            instance = new SmartLinkConfigurator();
        }
        return instance;
    }

    /**
     * timeOut is passed through unchanged. WifiConfigManager supplies milliseconds here.
     */
    public void startSmartLink(Context context, String ssid, String password, int timeOut,
                               WifiConfigCallback callback) {
        smartLink = com.hiflying.smartlink.v7.a.j();
        smartLink.a(timeOut);
        smartLink.c(true);
        try {
            smartLink.a(new com.hiflying.smartlink.c() {
                @Override
                public void a(SmartLinkedModule smartLinkedModule) {
                    // Only this handler and b() produce a result for the caller. a() only logs.
                    LogUtil.log(tag,"onLinked");
                    notifyResult(LSWifiConfigCode.Success, callback);
                }

                @Override
                public void b() {
                    LogUtil.log(tag,"onTimeOut");
                    notifyResult(LSWifiConfigCode.TimeOut, callback);
                }

                @Override
                public void a() {
                    LogUtil.log(tag,"onCompleted");
                }
            });
            smartLink.a(context, password, ssid);
        } catch (Exception e) {
            // An exception while starting is only printed, and the callback then receives no
            // result from this call.
            e.printStackTrace();
        }
    }

    private void notifyResult(LSWifiConfigCode code, WifiConfigCallback callback) {
        if (callback != null) {
            // The config argument is always null for SmartLink results.
            callback.wifiConfigCallBack(null, code);
        }
    }

    public void stop(){
        // Does nothing if startSmartLink has never run.
        if(smartLink!=null){
            this.smartLink.a((com.hiflying.smartlink.c) null);
            this.smartLink.h();
        }
    }
}
