/*
 * Converts an HTTP response body into the declared Java type with a Gson TypeAdapter. For
 * ApiResponse results it also records whether the declared type carried type arguments.
 */
package com.evvavio.app.commom.net2.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.evvavio.app.commom.net2.ApiResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @SuppressWarnings("all")
    @Override
    public T convert(ResponseBody value) throws IOException {
        // newJsonReader applies this Gson instance's reader settings, such as leniency, to the
        // body's character stream.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // For a method returning Observable<ApiResponse<UserInfoDao>>, the type here is
            // ApiResponse<UserInfoDao> with one argument, so the flag becomes true. For a raw
            // ApiResponse the type is a plain Class and the setter is never called.
            if (result instanceof ApiResponse) {
                Type type = this.type;
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    ((ApiResponse) result).setTypeArgumentsPresent(actualTypeArguments != null && actualTypeArguments.length > 0);
                }
            }
            return result;
        } finally {
            value.close();
        }
    }
}
