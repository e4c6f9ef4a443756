/*
 * Turns errors reported by ApiSubscriber into app reactions: codes 1201 and 1202 call the
 * application's logoutToLogin, 1206 calls showOtherLoginDialog, and any other error goes to
 * onFailure. For code -1 the code and message are first read from the JSON body in errorMsg, so
 * the same checks apply to the code the server put in the body.
 */
package com.fennovel.oldman.api;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fennovel.network.ApiSubscriber;
import com.fennovel.oldman.entity.AppResponseResult;
import com.fennovel.oldman.module.MainApplication;

public abstract class BaseResponseCallback<T> extends ApiSubscriber<T> {
    public BaseResponseCallback() {
    }

    public BaseResponseCallback(boolean showLoading) {
        super(showLoading);
    }

    public BaseResponseCallback(Context context) {
        super(context);
    }

    public BaseResponseCallback(Dialog loading) {
        super(loading);
    }

    public BaseResponseCallback(Dialog loading, boolean showLoading) {
        super(loading, showLoading);
    }

    public BaseResponseCallback(Context context, Dialog loading) {
        super(context, loading);
    }

    public BaseResponseCallback(Context context, Dialog loading, boolean showLoading) {
        super(context, loading, showLoading);
    }

    @Override
    protected void onApiError(int errorCode, String errorMsg) {
        if (errorCode == -1) {
            // errorMsg carries the server's JSON response body
            AppResponseResult appResponseResult = JSON.parseObject(errorMsg, new TypeReference<AppResponseResult>() {
            }.getType());
            // Parsing gave nothing, so the raw body is passed on unchanged with code -1.
            if (appResponseResult == null) {
                onFailure(errorCode, errorMsg);
                return;
            }

            // These branches return without calling onFailure, so subclasses never see these
            // codes.
            if (appResponseResult.code == 1202 || appResponseResult.code == 1201) {
                MainApplication.getInstance2().logoutToLogin();
                return;
            }
            if (appResponseResult.code == 1206) {
                MainApplication.getInstance2().showOtherLoginDialog();
                return;
            }

            // Only the message is replaced, and onFailure still receives -1 as the code. For
            // example, a body with code 500 and message "x" leads to onFailure(-1, "x").
            errorMsg = appResponseResult.message;
        } else {
            if (errorCode == 1202 || errorCode == 1201) {
                MainApplication.getInstance2().logoutToLogin();
                return;
            }
            if (errorCode == 1206) {
                MainApplication.getInstance2().showOtherLoginDialog();
                return;
            }
        }
        onFailure(errorCode, errorMsg);
    }

    /**
     * Empty by default, so subclasses override it only when they need to react to failures.
     */
    protected void onFailure(int errorCode, String errorMsg) {
//       do nothing
    }

}
