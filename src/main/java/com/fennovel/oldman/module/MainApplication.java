package com.fennovel.oldman.module;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fennovel.common.base.BaseApplication;
import com.fennovel.network.ApiClient;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.JsonResponseConverter;
import com.fennovel.oldman.login.LoginActivity;
import com.fennovel.oldman.receiver.MyPushMessageReceiver;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: wires the HTTP client that ApiManager builds on, the local store and the WeChat
 * API, and sends the user back to login when the server ends the session.
 */
public class MainApplication extends BaseApplication {

    private static final String WX_APP_ID = "wxoldman";
    private static final String WX_APP_SECRET = "oldman-wx-secret";
    private static final String QQ_APP_ID = "1100000000";
    /**
     * Scope asked of QQ and the state echoed by WeChat's auth answer.
     */
    private static final String AUTH_SCOPE = "all";

    private IWXAPI wxApi;

    public static MainApplication getInstance2() {
        return (MainApplication) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ApiManager creates its service from this client on first use, so it is built first.
        ApiClient.getInstance()
                .setContext(this)
                .setConverterFactory(JsonResponseConverter::new)
                .initClient()
                .addCookieJar()
                .build();
        try {
            ObjectBoxHolder.init(this);
        } catch (LinkageError e) {
            // A host without the store's native library (ObjectBox ships it for x86-64 only)
            // still starts; only the chat and SMS-query screens need the store.
            Log.w("MainApplication", "local store unavailable", e);
        }
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public String getWxAppId() {
        return WX_APP_ID;
    }

    public String getWxAppSecret() {
        return WX_APP_SECRET;
    }

    public String getQqAppId() {
        return QQ_APP_ID;
    }

    public String getAccessToken() {
        return AUTH_SCOPE;
    }

    /**
     * The session has expired (codes 1201, 1202): the stored user goes and login opens in a new task.
     */
    public void logoutToLogin() {
        clearLoginUser();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The account has logged in on another phone (code 1206): the same dialog as the push of type 12.
     */
    public void showOtherLoginDialog() {
        clearLoginUser();
        MyPushMessageReceiver.showLoginErrorDialog(this, getString(R.string.login_other_device));
    }

    private void clearLoginUser() {
        Hawk.delete("action_key_login_user");
        JPushInterface.cleanTags(this, 0);
    }
}
