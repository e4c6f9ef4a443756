/*
 * Converts a Retrofit response body in two stages. First fastjson reads the text into the
 * ApiResult envelope. A nonzero code becomes an ApiException, while a zero code has its data
 * written back out with Gson and read by the inherited adapter into T. A body that is neither a
 * JSON object nor an array comes back as the raw string, cast to T.
 */
package com.fennovel.test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.fennovel.network.ApiException;
import com.fennovel.network.GsonResponseBodyConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

public class ResponseConverter<T> extends GsonResponseBodyConverter<T> {
    public ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        super(gson, adapter);
    }


    @Override
    public T fromResponseBody(ResponseBody responseBody) throws IOException {
        try {
            // string() reads the whole body into memory, and the finally block closes the body
            // even when parsing throws.
            String data = responseBody.string();
            return parseBody(data);
        } finally {
            responseBody.close();
        }
    }

    private T parseBody(String data) throws IOException {
        ApiResult result = null;
        try {
            TypeReference<ApiResult> typeReference = new TypeReference<ApiResult>() {
            };
            result = JSON.parseObject(data, typeReference.getType());
        } catch (com.alibaba.fastjson.JSONException e) {
            // fastjson throws its own exception; a body that is no JSON object or array is a plain string.
            if (data.trim().startsWith("{") || data.trim().startsWith("[")) {
                throw e;
            }
            // A plain-text body such as ok is returned as that same string through an unchecked
            // cast, so T must then accept a String.
            return (T) data;
        } catch (JsonSyntaxException e) {
            if (e.getMessage().contains("Expected BEGIN_OBJECT but was STRING")) {
                return (T) data;
            } else {
                e.printStackTrace();
                throw e;
            }
        }

        // A null envelope, as fastjson gives for an empty body, is reported as an IOException.
        if (result == null) {
            throw new IOException("Empty response body");
        }
        int code = result.code;
        if (code != 0) {
            throw new ApiException(result.message, result.code);
        } else {
            if (result.data == null) {
                // Null data becomes an empty string, so Gson writes "" and the adapter has a value
                // to read.
                result.data = "";
            }
            // The round trip through Gson text lets the inherited adapter build T from fastjson's
            // parsed data; for example, data [1,2] becomes the text [1,2] and is read as a list
            // when T is one.
            String resultDate = gson.toJson(result.data);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(resultDate.getBytes());
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
            return adapter.read(jsonReader);
        }
    }
}
