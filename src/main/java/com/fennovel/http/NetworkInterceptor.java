/*
 * Declares one hook that takes an OkHttp interceptor chain and returns a response.
 */
package com.fennovel.http;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器
 */
public interface NetworkInterceptor {
    Response intercept(Interceptor.Chain chain);
}
