package com.evvavio.app.commom.net;

/**
 * One request parameter: a name and its text value.
 */
public class KeyValuePair {

    private String name;
    private String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
