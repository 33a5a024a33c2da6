package com.evvavio.app.commom.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evvavio.app.commom.net.Request;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.exception.ErrorMessage;
import com.evvavio.base.util.exception.NetFailedException;

/**
 * Gson helpers for server replies, stored JSON and the JSON passed in by H5 pages.
 * Text that is not valid JSON for the asked type raises NetFailedException, the exception the
 * net layer uses for a reply it cannot parse. Null or empty text gives null.
 */
public class JsonUtil {

    private static final String PARSE_ERROR = "数据解析错误";

    private static final Gson gson = new Gson();

    public static <T> T fromJsonString(String json, Class<T> clazz) throws NetFailedException {
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            throw parseFailed(e);
        }
    }

    public static String toJsonString(Object object) throws NetFailedException {
        try {
            return gson.toJson(object);
        } catch (RuntimeException e) {
            throw parseFailed(e);
        }
    }

    /**
     * The value under key as text: a string or number as it is, an object or array as its JSON.
     * A missing key or a JSON null gives null.
     */
    public static String getJsonStringValue(String json, String key) throws NetFailedException {
        JsonElement element = getElement(json, key);
        if (element == null) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * The value under key as JSON text, for example a nested object to parse further.
     */
    public static String getJsonValue(String json, String key) throws NetFailedException {
        JsonElement element = getElement(json, key);
        return element == null ? null : element.toString();
    }

    /**
     * The object under key, or null when the key is missing or holds no object.
     */
    public static JsonObject getJsonObjectValue(String json, String key) throws NetFailedException {
        JsonElement element = getElement(json, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * A JSON array as strings, each element as getJsonStringValue gives it. A single value gives
     * an array of one.
     */
    public static String[] parseToStringArray(String json) throws NetFailedException {
        JsonElement root = parse(json);
        if (root == null) {
            return new String[0];
        }
        JsonArray array;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(root);
        }
        String[] values = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            values[i] = element.isJsonNull() ? null
                    : element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return values;
    }

    /**
     * Reads the common reply fields (errorcode, errormsg, body...) and parses body into the
     * request's data type, which is set as data. rawString keeps the whole reply.
     */
    public static <T> AutoParseBaseResp<T> parseResponse(String json, Request<T> request) throws NetFailedException {
        try {
            @SuppressWarnings("unchecked")
            AutoParseBaseResp<T> resp = gson.fromJson(json, AutoParseBaseResp.class);
            if (resp == null) {
                return null;
            }
            resp.rawString = json;
            if (resp.body != null && !resp.body.isJsonNull()) {
                T data = gson.fromJson(resp.body, request.getDataType());
                resp.data = data;
            }
            return resp;
        } catch (RuntimeException e) {
            throw parseFailed(e);
        }
    }

    private static JsonElement getElement(String json, String key) throws NetFailedException {
        JsonElement root = parse(json);
        if (root == null || !root.isJsonObject()) {
            return null;
        }
        JsonElement element = root.getAsJsonObject().get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    private static JsonElement parse(String json) throws NetFailedException {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            throw parseFailed(e);
        }
    }

    private static NetFailedException parseFailed(RuntimeException e) {
        LogUtil.logError("JsonUtil", String.valueOf(e.getMessage()));
        return new NetFailedException(new ErrorMessage(PARSE_ERROR));
    }
}
