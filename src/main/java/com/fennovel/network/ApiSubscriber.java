/*
 * Subscriber that keeps the dialog handling of ProgressSubscriber and turns every error into a
 * code and a message, passed to onApiError for subclasses to handle.
 */
package com.fennovel.network;

import android.app.Dialog;
import android.content.Context;

public abstract class ApiSubscriber<T> extends ProgressSubscriber<T> {

    private boolean showNetworkError;

    public ApiSubscriber() { }

    public ApiSubscriber(boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    public ApiSubscriber(Context context) {
        super(context, null);
    }

    public ApiSubscriber(Dialog dialog) {
        super(null, dialog);
    }

    public ApiSubscriber(Dialog dialog, boolean showNetworkError) {
        super(null, dialog);
        this.showNetworkError = showNetworkError;
    }

    public ApiSubscriber(Context context, Dialog dialog) {
        super(context, dialog);
    }

    public ApiSubscriber(Context context, Dialog dialog, boolean cancelable) {
        super(context, dialog, cancelable);
    }

    @Override
    public void onError(Throwable e) {
        // The superclass dismisses the progress dialog before the error is classified.
        super.onError(e);

        /* 判断网络是否可用 */
        if (!isNetworkAvailable()) {
            // If the device has no usable network, this message is reported whatever the throwable
            // was.
            onApiError(ExceptionHandler.ErrorCode.CONNECT_ERROR, "网络不可用");
        } else {
            // Otherwise the throwable's type or HTTP status picks the code, as mapped in
            // ExceptionHandler.
            ApiException exception = ExceptionHandler.toApiException(e);
            onApiError(exception.getCode(), exception.getMessage());
        }
    }

    /**
     * Does nothing by default, so errors are silently dropped unless a subclass overrides it.
     */
    protected void onApiError(int errorCode, String errorMsg) { }
}
