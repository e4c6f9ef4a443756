/*
 * Retrofit converter factory backed by Gson. For responses, a NetworkFactory that was supplied
 * builds the converter, which lets callers swap in their own GsonResponseBodyConverter; without
 * one, the plain converter is used. Request bodies are always written by GsonRequestBodyConverter.
 * Neither method ever returns null, so Retrofit uses this factory for every body type and never
 * reaches factories added after it.
 */
package com.fennovel.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.fennovel.http.NetworkFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Null means responses use the plain GsonResponseBodyConverter.
     */
    private NetworkFactory interceptor;

    public static GsonConverterFactory createDefault() {
        return createWithGson(new Gson(), null);
    }

    public static GsonConverterFactory createWithInterceptor(NetworkFactory interceptor) {
        return createWithGson(new Gson(), interceptor);
    }

    public static GsonConverterFactory createWithGson(Gson gson, NetworkFactory interceptor) {
        // Fails early here instead of later, at the first conversion.
        if (gson == null)
            throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson, interceptor);
    }

    private GsonConverterFactory(Gson gson, NetworkFactory interceptor) {

        this.gson = gson;
        this.interceptor = interceptor;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations, Retrofit retrofit) {
        return createResponseConverter(TypeToken.get(type));
    }

    /**
     * Protected so that subclasses can change how response converters are chosen. The factory
     * receives both the Gson instance and the adapter resolved for the target type.
     */
    protected <T> GsonResponseBodyConverter<T> createResponseConverter(TypeToken<T> type) {
        if (interceptor != null) {
            return interceptor.create(gson, gson.getAdapter(type));
        }

        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once per type and reused by the converter for every value it
        // writes.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
