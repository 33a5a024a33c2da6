package com.evvavio.app.commom.util.aes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the parameters of one request, in the order they are added, with the app id they
 * are checked under.
 */
public class ParamEncryptor {

    private final Map<String, String> params = new LinkedHashMap<>();
    private String appId;

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
