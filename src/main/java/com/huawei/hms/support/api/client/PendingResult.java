package com.huawei.hms.support.api.client;

import java.util.concurrent.TimeUnit;

/**
 *  Description Asynchronous results returned by the Api
 *
 */
public abstract class PendingResult<R extends ApiResult> extends ResultFuture<R> {

    /**
     * Blocks the current thread until the result is obtained or the wait times out.
     *
     * @return Generated result.
     */
    public abstract R awaitResult(long timeout, TimeUnit unit);

    /**
     * Acquire the result and complete the request.
     *
     * @return Request result.
     */
    public abstract R finishResult();
}
