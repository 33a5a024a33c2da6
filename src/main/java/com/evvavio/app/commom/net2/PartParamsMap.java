/*
 * Map from multipart field names to text/plain request bodies. It is built through its Builder,
 * which collects name/value pairs that RequestSigner.signParams signs before they become bodies.
 * Iteration follows the order of the signed list.
 */
package com.evvavio.app.commom.net2;

import com.evvavio.app.commom.net.KeyValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传部分Map<String,RequestBody>
 */
public class PartParamsMap extends LinkedHashMap<String, RequestBody> {
    private static final long serialVersionUID = -1245888251710478417L;

    private PartParamsMap(Builder builder) {

        // The list signParams returns is what gets stored; a name appearing twice keeps its first
        // position but the last value, as LinkedHashMap behaves.
        List<KeyValuePair> signedList = RequestSigner.signParams(builder.parts);
        for (KeyValuePair keyValuePair : signedList) {
            String name = keyValuePair.getName();
            String value = keyValuePair.getValue();
            // RequestBody.create with a String uses UTF-8, and the text/plain type places these
            // parts in ParamSignInterceptor's text group.
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody requestBody = RequestBody.create(mediaType, value);
            put(name, requestBody);
        }
    }

    public static final class Builder {
        private List<KeyValuePair> parts = new ArrayList<>();

        /**
         * Pairs collect in call order, and duplicates are kept.
         */
        public Builder addPart(String name, String value) {
            parts.add(new KeyValuePair(name, value));
            return this;
        }

        public PartParamsMap build() {
            return new PartParamsMap(this);
        }
    }
}
