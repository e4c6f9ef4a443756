// Stand-in for okhttputils (com.zhy.http.okhttp, unserved): runs a built request on OkHttp's
// dispatcher; the callback parses the response off the main thread and is told the outcome on it.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public <T> void execute(final Callback<T> callback) {
        callback.onBefore(request, id);
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, response, new IOException("Canceled!"));
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        fail(call, response, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(call, response, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void fail(final Call call, final Response response, final Exception e) {
                utils.runOnMain(() -> {
                    callback.onError(call, response, e, id);
                    callback.onAfter(id);
                });
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
