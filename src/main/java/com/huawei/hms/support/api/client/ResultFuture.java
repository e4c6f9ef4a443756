package com.huawei.hms.support.api.client;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Base class of an asynchronous result.
 *
 */
public abstract class ResultFuture<R extends ApiResult> {
    
    /**
     * Block the current thread until processing is complete and the result is obtained, or the wait times out.
     *
     * @return generated result.
     */
    public abstract R await(long timeout, TimeUnit unit);

    /**
     * Deprecated but still abstract, so every subclass must implement it.
     */
    @Deprecated
    public abstract void clear();

    /**
     * Obtain the result. If the request has not been processed, the thread may be suspended or interrupted.
     *
     * @return resolution of the request.
     */
    public abstract R getResult();

    /**
     * Deprecated but still abstract, so every subclass must implement it.
     */
    @Deprecated
    public abstract boolean isReady();

    /**
     * Set the callback.
     *
     */
    public abstract void setResultCallback(ResultCallback<R> callback);

    /**
     * Set the callback, delivered on the given looper.
     *
     */
    public abstract void setResultCallback(Looper looper, ResultCallback<R> callback);

    /**
     * Set the callback with a timeout.
     *
     */
    @Deprecated
    public abstract void setResultCallbackWithTimeout(ResultCallback<R> callback, long timeout, TimeUnit unit);
}
