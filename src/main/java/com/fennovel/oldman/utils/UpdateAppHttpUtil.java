/*
 * Supplies the HTTP layer for the update_app library. Version checks go through the app's own API
 * service, and file downloads go through OkHttpUtils; each result is passed on to the library's
 * callbacks.
 */
package com.fennovel.oldman.utils;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.UpdateBean;
import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callback) {
        // url and params are ignored; the request always asks the API for the latest version of
        // client type "android". Results are observed on the Android main thread.
        ApiManager.getInstance().getService().getLatestVersionByClientType("android")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback() {
                    @Override
                    public void onNext(Object data) {
                        handleUpdate((UpdateBean) data);
                    }

                    public void handleUpdate(UpdateBean bean) {
                        // fastjson turns the UpdateBean into a JSON object, and its string form is
                        // what the library receives as the response.
                        JSONObject jsonObject = (JSONObject) JSONObject.toJSON(bean);
                        callback.onResponse(jsonObject.toJSONString());
                    }

                    @Override
                    protected void onFailure(int responseType, String errorMsg) {
                        // API failures reach the library only as their error message; responseType
                        // is dropped.
                        callback.onError(errorMsg);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpManager.Callback callback) {

    }

    @Override
    public void download(@NonNull String url, @NonNull String destDir, @NonNull String fileName, @NonNull final HttpManager.FileCallback callBack) {
        // Streams the file at url into destDir/fileName; FileCallBack writes it and reports the
        // events forwarded below.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destDir, fileName) {
            @Override
            public void inProgress(float v, long l, int i) {
                // Forwards the progress value and the total length; the request id is dropped.
                callBack.onProgress(v, l);
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e, int i) {
                callBack.onError(validateError(e, response));
            }

            @Override
            public void onResponse(File response, int i) {
                callBack.onResponse(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                // super runs first so FileCallBack does its own preparation before the library's
                // onBefore.
                super.onBefore(request, id);
                callBack.onBefore();
            }
        });
    }
}
