/*
 * Subscriber that ties an optional progress dialog to the life of a subscription. The dialog is
 * shown when the subscription starts and dismissed on completion or error, and cancelling a
 * cancelable dialog disposes the subscription. Every constructor with arguments leads to the
 * three-argument one, while the no-argument constructor leaves the dialog null and cancelable
 * false. isNetworkAvailable queries the context from ActivityUtils rather than the stored context.
 */
package com.fennovel.network;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.CallSuper;

import com.fennovel.common.utils.ActivityUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ProgressSubscriber<T> extends ResourceSubscriber<T> {

    protected Context context;

    protected Dialog dialog;

    protected boolean cancelable;

    public ProgressSubscriber() { }

    public ProgressSubscriber(Context context) {
        this(context, null);
    }

    public ProgressSubscriber(Dialog dialog) {
        this(null, dialog);
    }

    public ProgressSubscriber(Context context, Dialog dialog) {
        this(context, dialog,true);
    }

    public ProgressSubscriber(Context context, Dialog dialog, boolean cancelable) {
        this.context    = context;
        this.dialog     = dialog;
        this.cancelable = cancelable;
        // The dialog is configured once: a tap outside never closes it, and the back key does so
        // only when cancelable is true.
        if (this.dialog != null) {
            this.dialog.setCancelable(cancelable);
            this.dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onStart() {
        // ResourceSubscriber's onStart requests Long.MAX_VALUE items, so leaving out this call
        // would mean no items are ever requested.
        super.onStart();
        if (dialog != null) {
            dialog.show();
            if (cancelable) {
                // The cancel listener is attached only for cancelable dialogs, so a non-cancelable
                // dialog has no path to disposing the subscription.
                dialog.setOnCancelListener(dialogInterface -> ProgressSubscriber.this.onDialogCancel(dialogInterface));
            }
        }
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        // Disposing cancels the upstream, after which neither onComplete nor onError runs. The
        // dialog is already closed by the cancel itself.
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    @CallSuper
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
    }

    protected void dismissDialog() {
        // Checking isShowing skips dialogs that were never shown or were already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ActivityUtils.getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        assert mConnectivityManager != null;
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        return mNetworkInfo != null && mNetworkInfo.isAvailable();
    }
}
