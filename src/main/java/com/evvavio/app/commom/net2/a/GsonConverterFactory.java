/*
 * Connects Gson to Retrofit for reply bodies only. For each declared return type, Retrofit calls
 * responseBodyConverter, which looks up Gson's adapter for that exact type.
 */
package com.evvavio.app.commom.net2.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses every reply body with Gson through GsonResponseBodyConverter. Request bodies are only
 * forms and parts, which Retrofit builds itself.
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here at setup, not later on the first reply.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared type goes along with the adapter, which lets the converter tell whether
        // ApiResponse was declared with a type argument.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, type);
    }
}
