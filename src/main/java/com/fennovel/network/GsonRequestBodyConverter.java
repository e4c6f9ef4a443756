/*
 * Serializes a value to JSON with a Gson type adapter into an in-memory okio buffer, then wraps
 * the bytes as a RequestBody typed application/json in UTF-8. It implements the raw Converter
 * interface, so convert casts its argument to T without any check.
 */
package com.fennovel.network;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Retrofit calls this entry point, and it hands off to the typed toRequestBody.
     */
    @Override
    public Object convert(@android.support.annotation.NonNull Object value) throws IOException {

        return toRequestBody((T) value);
    }

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson   = gson;
        this.adapter = adapter;
    }

    public RequestBody toRequestBody(@android.support.annotation.NonNull T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes in UTF-8, so the bytes match the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the buffered characters into the buffer, so it must happen before
        // readByteString, or the body would come out truncated.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
