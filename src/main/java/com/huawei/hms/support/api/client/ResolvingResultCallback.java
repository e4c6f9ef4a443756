package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.common.internal.Preconditions;

/**
 * Result callback that tries to resolve a failed status by starting its resolution from the given activity.
 * If the resolution cannot be started, {@link #onUnresolved(Status)} is called.
 *
 */
@Deprecated
public abstract class ResolvingResultCallback<R extends ApiResult> extends ResultCallbacks<R> {
    private final Activity activity;
    private final int requestCode;

    /**
     * Create a response callback.
     *
     *  @param activity activity used to start the resolution.
     *
     *  @param requestCode the request code of the resolution.
     *
     */
    protected ResolvingResultCallback(Activity activity, int requestCode) {
        // Fails at construction on a null activity, so handleStatus can always start a resolution
        // from it.
        this.activity = Preconditions.checkNotNull(activity, "Activity must not be null");
        this.requestCode = requestCode;
    }

    /**
     * Starts the resolution of the status if it has one, otherwise reports it as unresolved.
     * If starting the resolution fails, an unresolved status with code 8 is reported.
     *
     */
    @Override
    public final void handleStatus(Status status) {
        // A status without a resolution goes to onUnresolved unchanged.
        if(status.hasResolution()) {
            try {
                status.startResolutionForResult(this.activity, this.requestCode);
            } catch (Throwable e) {
                Log.e("ResolvingResultCallback", "Failed to start resolution", e);
                // The original status is not passed on; a new Status with code 8 replaces it.
                this.onUnresolved(new Status(8));
            }

        } else {
            this.onUnresolved(status);
        }
    }

    /**
     * Redeclared abstract so subclasses must handle success themselves; handleStatus is final
     * here.
     */
    @Override
    public abstract void onSuccess(R result);

    /**
     * Indicating that the error cannot be resolved
     *
     */
    public abstract void onUnresolved(Status status);
}
