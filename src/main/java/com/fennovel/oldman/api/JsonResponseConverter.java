/*
 * Turns an HTTP response body into the caller's target type T. The whole body is read as a string
 * and closed, then parsed with fastjson into an AppResponseResult envelope. A missing envelope or
 * a non-zero code becomes an exception. Otherwise only the envelope's data field is written back
 * out as JSON with Gson and read by the inherited adapter. A body that does not start with "{" or
 * "[" is returned unchanged as a string.
 */
package com.fennovel.oldman.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.fennovel.network.ApiException;
import com.fennovel.network.GsonResponseBodyConverter;
import com.fennovel.oldman.entity.AppResponseResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

public class JsonResponseConverter<T> extends GsonResponseBodyConverter {

    @Override
    public Object convert(Object value) throws IOException {
        return fromResponseBody((ResponseBody) value);
    }

    public JsonResponseConverter(Gson gson, TypeAdapter adapter) {
        super(gson, adapter);
    }

    @Override
    public T fromResponseBody(ResponseBody value) throws IOException {
        try {
            String body = value.string();
            return parseResponse(body);
        } finally {
            // Runs even when parsing throws, so the body is closed on every path.
            value.close();
        }
    }

    private T parseResponse(String body) throws IOException {


        AppResponseResult wrapper;
        try {
            wrapper = JSON.parseObject(body, new TypeReference<AppResponseResult>() {
            }.getType());
        } catch (com.alibaba.fastjson.JSONException e) {
            // fastjson throws its own exception; a body that is no JSON object or array is a plain string.
            if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
                throw e;
            }
            return (T) body;
        } catch (JsonSyntaxException e) { //some api response not json format

            if (!e.getMessage().contains("Expected BEGIN_OBJECT but was STRING")) {
                e.printStackTrace();
                throw e;
            }

            return (T) body;

        }
        if (wrapper == null) {
            throw new IOException("Empty response body");
        }
        // Any non-zero code is raised as ApiException carrying the server's message and code, so
        // callers never see data from a failed call.
        if (wrapper.code != 0) {
            throw new ApiException(wrapper.message, wrapper.code);
        }

        //过滤data字段为null的情况
        if (wrapper.data == null) {
            //解决 成功与否返回信息 直接取data字段信息为null的方案
            if (body.contains("openid")) {
                // When data is null but the body mentions "openid", the whole body is parsed and
                // used as data instead.
                wrapper.data = JSONObject.parse(body);
            } else {
                // An empty string becomes the JSON string "" after the Gson round trip, so the
                // adapter still has something to read.
                wrapper.data = "";
            }
        }

        // Serialising data with Gson and reading it back lets the adapter for T convert whatever
        // structure fastjson produced.
        JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(gson.toJson(wrapper.data).getBytes())));
        return (T) adapter.read(jsonReader);
    }

}
