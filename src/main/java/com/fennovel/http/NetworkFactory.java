package com.fennovel.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fennovel.network.GsonResponseBodyConverter;

/**
 * 封装数据解析的封装类
 */
public interface NetworkFactory {
    <T>GsonResponseBodyConverter<T> create(Gson gson, TypeAdapter<T> adapter);
}
