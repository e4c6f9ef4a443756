/*
 * Java front end to a native Wi-Fi configuration library that is loaded when the class
 * initializes. Settings kept in the fields reach native code only when startConfig runs. The
 * native side reports back through the static notifyResult, which delivers to the singleton's
 * callback whichever instance started the run.
 */
package com.calrovia.wificonfig;

public class LSWifiConfig {
    static{
        System.loadLibrary("LSWifiConfig");
    }
    public static native String version();
    private int sendMode;
    private int timeout;
    private WifiConfigCallback callback = null;

    public WifiConfigCallback getCallback() {
        return callback;
    }

    public void setCallback(WifiConfigCallback callback) {
        this.callback = callback;
    }

    static LSWifiConfig instance = null;

    /**
     * Defaults are a timeout of 60, forwarded to the native timeout setter as seconds, and send
     * mode 2.
     */
    public LSWifiConfig(){
        timeout = 60;
        sendMode = 2;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * Maps send mode to an interval: 0 gives 2, 1 gives 10 and anything else gives 25. A mode
     * above 2 is first reset to 2 and stays that way, while a negative mode is kept but still gets
     * 25.
     */
    public void startConfig(String ssid,String password){
        if(sendMode>2){
            sendMode =2;
        }
        int sendInterval = 25;
        if(sendMode==0){
            sendInterval = 2;
        }else if(sendMode==1){
            sendInterval = 10;
        }else{
            sendInterval = 25;
        }
        setNativeTimeoutTime(timeout);
        setNativeSendInterval(sendInterval);
        start(ssid,password);
    }
    public void stopConfig(){
        stop();
    }
    private native void stop();
    private native void start(String ssid,String password);
    private static native void reset();

    // Invoked by the native library with the configuration result.
    private static void notifyResult(int result){
        if(getInstance().getCallback()==null){
            return;
        }
        switch(result){
            case 0:
                getInstance().getCallback().wifiConfigCallBack(getInstance(), LSWifiConfigCode.Success);
                break;
            case 1:
                getInstance().getCallback().wifiConfigCallBack(getInstance(), LSWifiConfigCode.TimeOut);
                break;
            default:
                getInstance().getCallback().wifiConfigCallBack(getInstance(), LSWifiConfigCode.Error);
                break;
        }
    }

    private native void setNativeSendInterval(int interval);
    private native void setNativeTimeoutTime(int second);
    private native int getNativeTimeoutTime();
    /**
     * The native reset runs only when the singleton is first created, not on later calls.
     */
    public static LSWifiConfig getInstance(){
        if(instance==null){
            instance = new LSWifiConfig();
            LSWifiConfig.reset();
        }
        return instance;
    }
}
