/*
 * Parses a response body with a Gson type adapter after reading the whole body into a string, and
 * closes the body when it is done. Its fields are protected so that subclasses built through
 * NetworkFactory can reuse them.
 */
package com.fennovel.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter {

    protected Gson gson;
    protected TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {

        return fromResponseBody((ResponseBody) value);
    }

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        // The whole body is read into memory as a single string before parsing begins.
        JsonReader jsonReader = new JsonReader(new StringReader(value.string()));
        try {
            return adapter.read(jsonReader);
        } finally {
            // Runs even when parsing throws, so the body is always released.
            value.close();
        }
    }
}
