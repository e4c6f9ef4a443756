/*
 * Drives a Wi-Fi configuration run for one device through a singleton. startConfig asks the server
 * which method suits the ssid and device, then starts either SmartLink or the native AirKiss path.
 * Either way it also polls the server for the device's Wi-Fi state. The run ends when the chosen
 * configurator reports a result or a poll shows the device recently joined the same ssid, and both
 * endings run stopConfig before the caller's callback. All HTTP work and polling share
 * HttpRequestHelper's single handler thread.
 */
package com.calrovia.wificonfig;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConfigManager {
    String tag = "LSWifiConfigManager";
    private final String queryUrl = "https://gateway.example/devicegateway_service/wifi/getMatchingWifiInfo";
    private final String matchUrl = "https://gateway.example/devicegateway_service/wifi/matchingWifi";
    /**
     * Held in seconds. AirKiss receives it as is, SmartLink receives it multiplied by 1000, and
     * poll replies are checked against it in milliseconds.
     */
    private int timeout;
    /**
     * Holds whichever of the SmartLinkConfigurator or LSWifiConfig singletons started last, so
     * stopConfig knows which one to stop; it is not cleared on stop.
     */
    private Object currentConfigurator;
    private int sendMode;
    /**
     * Changes on every start and stop, so a match reply from an earlier run is ignored.
     */
    private volatile int runId;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public void setCallback(WifiConfigCallback callback) {
        this.callback = callback;
    }

    private WifiConfigCallback callback = null;

    private WifiConfigManager() {
        timeout = 60;
        sendMode = 2;
    }

    private static class SingletonHolder {
        private static WifiConfigManager instance = new WifiConfigManager();
    }

    public static WifiConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    public void startConfig(final Context context, final String ssid, final String password, final String deviceId) {
        LogUtil.log(tag, "ssid -- " + ssid + " deviceId -- " + deviceId);
        runId++;
        execMatchConfig(context, ssid, password, deviceId);
    }

    /**
     * Called by the caller and also internally whenever a run finishes. stopPolling clears every
     * pending post on the shared handler, which includes queued HTTP requests that have not been
     * sent, not only the poll.
     */
    public void stopConfig() {
        runId++;
        if (currentConfigurator != null) {
            if (currentConfigurator instanceof SmartLinkConfigurator) {
                ((SmartLinkConfigurator) currentConfigurator).stop();
            } else if (currentConfigurator instanceof LSWifiConfig) {
                ((LSWifiConfig) currentConfigurator).stopConfig();
            }
        }
        stopPolling();
    }


    /**
     * Delay in milliseconds before the first poll and between later polls.
     */
    private int pollInterval = 5000;

    public void setLogEnabled(boolean enabled) {
        LogUtil.setLogEnabled(enabled);
    }


    private void execMatchConfig(final Context context, final String ssid, final String password, final String deviceId) {
        LogUtil.log(tag, "execMathConfigPattern");
        // Captures this run's id so that onSuccess and onError, which run later on the handler
        // thread, can tell whether a start or stop has happened since.
        final int id = runId;
        HttpRequestHelper.getInstance().postRequest(matchUrl, HttpRequestHelper.buildJsonParams("ssid", ssid, "deviceId", deviceId).toString().getBytes(), new HttpRequestHelper.HttpCallback() {
            public void onSuccess(int code, byte[] response) {
                if (id != runId) {
                    return;
                }
                LogUtil.log(tag, "execMathConfigPattern onSuccess");
                handleMatchResult(context, ssid, password, deviceId, new String(response));
            }

            public void onError(int code, Exception response) {
                if (id != runId) {
                    return;
                }
                LogUtil.log(tag, "execMathConfigPattern onOther");
                // A failed match request, whether it returned a status other than 200 or threw,
                // falls back to AirKiss.
                startAirKissAndPoll(ssid, password, deviceId);
            }
        });
    }

    private void handleMatchResult(Context context, String ssid, String password, String deviceId, String resultString) {
        try {
            JSONObject object = new JSONObject(resultString);
            int code = object.getInt("code");
            // A code other than 200 falls back to AirKiss.
            if (code == 200) {
                // getJSONObject and getInt throw JSONException when a key is missing, so a reply
                // without data or wifiConfigType goes to the catch below and also falls back to
                // AirKiss.
                JSONObject dataObject = object.getJSONObject("data");
                if (dataObject != null) {
                    int wifiConfigType = dataObject.getInt("wifiConfigType");
                    // Only type 2 selects SmartLink; every other type value uses AirKiss.
                    if (wifiConfigType == 2) {
                        startSmartLinkAndPoll(context, ssid, password, deviceId);
                    } else {
                        startAirKissAndPoll(ssid, password, deviceId);
                    }
                }
            } else {
                startAirKissAndPoll(ssid, password, deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            startAirKissAndPoll(ssid, password, deviceId);
        }
    }

    private void startAirKissAndPoll(String ssid, String password, String deviceId){
        startAirKiss(ssid, password);
        startPolling(ssid,deviceId);
    }
    private void startSmartLinkAndPoll(Context context, String ssid, String password, String deviceId){
        // The application context is passed on rather than the caller's context.
        startSmartLink(context.getApplicationContext(), ssid, password);
        startPolling(ssid, deviceId);
    }
    private void startAirKiss(String ssid, String password) {
        LogUtil.log(tag, "使用AirKiss配置");
        // The callback is replaced on the shared LSWifiConfig instance, so only the latest run
        // receives its results.
        currentConfigurator = LSWifiConfig.getInstance();
        ((LSWifiConfig) currentConfigurator).setCallback(new WifiConfigCallback() {
            public void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode configCode) {
                onResult(config, configCode);
            }
        });
        ((LSWifiConfig) currentConfigurator).setSendMode(sendMode);
        ((LSWifiConfig) currentConfigurator).setTimeout(timeout);
        ((LSWifiConfig) currentConfigurator).startConfig(ssid, password);
    }

    private void startSmartLink(Context context, String ssid, final String password) {
        LogUtil.log(tag, "使用SmartLink配置");
        currentConfigurator = SmartLinkConfigurator.getInstance();
        ((SmartLinkConfigurator) currentConfigurator).startSmartLink(context, ssid, password, timeout * 1000, new WifiConfigCallback() {
            public void wifiConfigCallBack(LSWifiConfig config, LSWifiConfigCode configCode) {
                onResult(config, configCode);
            }
        });
    }

    /**
     * Stops everything before notifying, so the caller's callback sees a run that has already
     * ended. config is the LSWifiConfig singleton for AirKiss results and null for SmartLink ones.
     */
    private void onResult(LSWifiConfig config, LSWifiConfigCode configCode) {
        stopConfig();
        if (callback != null) {
            callback.wifiConfigCallBack(config, configCode);
        }
    }

    // Polls the server for the device's Wi-Fi state until stopped.
    private void startPolling(final String ssid, final String deviceId) {
        // The handler is cleared first, so only one polling chain stays alive if polling is
        // started again.
        HttpRequestHelper.getInstance().getHandler().removeCallbacksAndMessages(null);
        HttpRequestHelper.getInstance().getHandler().postDelayed(new Runnable() {
            public void run() {
                // The runnable reposts itself before querying, which keeps the chain running until
                // the handler is cleared. With pollInterval at 5000, queries are queued about 5,
                // 10 and 15 seconds after the start.
                HttpRequestHelper.getInstance().getHandler().postDelayed(this, pollInterval);
                queryMatchInfo(ssid, deviceId);
            }
        }, pollInterval);
    }

    private void queryMatchInfo(final String ssid, final String deviceId) {
        HttpRequestHelper.getInstance().postRequest(queryUrl, HttpRequestHelper.buildJsonParams("deviceId", deviceId).toString().getBytes(), new HttpRequestHelper.HttpCallback() {
            public void onSuccess(int code, byte[] response) {
                handleQueryResponse(ssid, response);
            }

            // Errors are ignored; the next scheduled poll tries again.
            public void onError(int code, Exception response) {
            }
        });
    }

    /**
     * A match needs code 200, wifiStatus 2 and an ssid equal to this run's one, ignoring case and
     * surrounding spaces. Any other reply, or a malformed one, leaves polling running.
     */
    private void handleQueryResponse(String ssid, byte[] response) {
        String resultString;
        try {
            resultString = new String(response, "utf-8");
            JSONObject object = new JSONObject(resultString);
            int code = object.getInt("code");
            if (code == 200) {
                JSONObject data = object.getJSONObject("data");
                if (data != null) {
                    int wifiStatus = data.getInt("wifiStatus");
                    if (wifiStatus == 2) {
                        String retSsid = data.getString("ssid");
                        if (retSsid.trim().equalsIgnoreCase(ssid.trim())) {
                            long updated = data.getLong("updated");
                            // updated is compared as epoch milliseconds. With timeout 60 the
                            // window is 60000 ms, so updated=1000000 passes only while the clock
                            // reads below 1060000.
                            if ((updated + timeout * 1000) > System.currentTimeMillis()) {
                                onMatched();
                            } else {
                                Log.i(tag, "和该次 Wifi 配置时间不一致，等待再次检查");
                            }
                        } else {
                            Log.i(tag, "和该次Wifi ssid 配置不一致，等待再次检查");
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    private void stopPolling() {
        HttpRequestHelper.getInstance().getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * A poll match reaches the caller as Success with a null config, after stopConfig has ended
     * both the polling and the configurator.
     */
    private void onMatched() {
        LogUtil.log(tag, "校验通过 配网成功");
        this.stopConfig();
        if (callback != null) {
            callback.wifiConfigCallBack(null, LSWifiConfigCode.Success);
        }
    }
}
