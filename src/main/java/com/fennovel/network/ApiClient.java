/*
 * Builds one shared OkHttp client and uses it to turn Retrofit service interfaces into working
 * implementations. The calls have to come in order: initClient creates a fresh builder, then
 * addInterceptor and addCookieJar configure it, build() freezes it into the client, and create()
 * pairs that client with the chosen converter. setContext must come before addCookieJar, because
 * the cookie persistor reads the stored context. All state lives on the single instance, so any
 * configuration one caller makes is seen by every later caller.
 */
package com.fennovel.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.fennovel.http.NetworkFactory;
import com.fennovel.http.NetworkInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 *
 * 网络框架，使用Retrofit
 *
 */

public class ApiClient {

    /**
     * Read only by addCookieJar, where it backs the SharedPreferences cookie store.
     */
    private Context context;

    /**
     * Stays null until setConverterFactory is called, in which case create falls back to
     * GsonConverterFactory.createDefault().
     */
    private Converter.Factory converterFactory;

    private OkHttpClient.Builder builder;

    private OkHttpClient client;

    // ========================= 内部类实现ApiClient的单例模式 =========================
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so INSTANCE is created lazily,
         * and the JVM's class initialization makes that creation thread-safe.
         */
        @SuppressLint("StaticFieldLeak")
        private static ApiClient INSTANCE = new ApiClient();
    }

    private ApiClient() { }

    public ApiClient setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 动态设置转换器
     */
    public ApiClient setConverterFactory(NetworkFactory interceptor) {
        // Replaces any earlier factory, and only services created by later create calls pick it
        // up.
        converterFactory = GsonConverterFactory.createWithInterceptor(interceptor);
        return this;
    }

    /**
     * 初始化Client
     */
    public ApiClient initClient() {
        // Each call throws away the previous builder along with its interceptors and cookie jar,
        // so this call must come before the other configuration calls.
        builder = new OkHttpClient().newBuilder();
        // The logging interceptor is added first, so it runs ahead of the interceptors from
        // addInterceptor. Each timeout is 700 × 1000 ms, which is 700 seconds.
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(700 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(700 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(700 * 1000, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * 包装拦截器
     */
    private Interceptor wrapInterceptor(final NetworkInterceptor interceptor) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A null interceptor becomes a plain pass-through that sends the request on
                // unchanged.
                if (interceptor != null) {
                    return interceptor.intercept(chain);
                }

                return chain.proceed(chain.request());
            }
        };
    }

    public ApiClient addInterceptor(final NetworkInterceptor interceptor) {
        builder.addInterceptor(wrapInterceptor(interceptor));
        return this;
    }

    public ApiClient addCookieJar() {
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context)));
        return this;
    }

    public ApiClient build() {
        // Takes a snapshot of the builder, so changes made to the builder after this call have no
        // effect until build runs again.
        client = builder.build();
        return this;
    }

    public <T> T create(String baseUrl, Class<T> clazz) {
        // A new Retrofit is built on each call. Its RxJava2 adapter subscribes calls on
        // Schedulers.io(). Retrofit rejects a baseUrl whose path does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .addConverterFactory(converterFactory == null?
                        GsonConverterFactory.createDefault(): converterFactory)
                .client(client)
                .build();
        return retrofit.create(clazz);
    }

    // ========================= 从内部类SingletonHolder中获取单例对象ApiClient =========================
    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
