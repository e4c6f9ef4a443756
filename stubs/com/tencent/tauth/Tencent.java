// Stand-in for the QQ Open SDK's Tencent (com.tencent.tauth), a sign-in service that is not
// rebuilt. QQ is asked only when its app is installed; sign-in then opens QQ's login screen for a
// result, and the JSON QQ returns (openid, access_token, ...) goes to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    public static final int REQUEST_LOGIN = 11101;
    /** Extras of QQ's login request and result. */
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return appId == null ? null : new Tencent(appId);
    }

    /** Whether the QQ app is installed on this device. */
    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens QQ's login screen; its result comes back to the activity's onActivityResult with
     * REQUEST_LOGIN. Returns 0 when QQ was opened, -1 when it could not be.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SCOPE, scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
            return 0;
        } catch (RuntimeException e) {
            listener.onError(new UiError(-1, "QQ could not be opened", e.getMessage()));
            return -1;
        }
    }

    /**
     * Hands a QQ result to the listener: the response JSON on success, onCancel when QQ was left
     * without a result, onError when QQ reported one. Returns false for other requests.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra(EXTRA_ERROR_MESSAGE), null));
            return true;
        }
        String response = data.getStringExtra(EXTRA_RESPONSE);
        try {
            listener.onComplete(new JSONObject(response == null ? "" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "QQ returned no valid response", response));
        }
        return true;
    }
}
