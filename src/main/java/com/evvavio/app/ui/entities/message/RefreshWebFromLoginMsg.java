/*
 * Message carrying one JSON string, jsonstr, set by the constructor in a public field.
 */
package com.evvavio.app.ui.entities.message;

public class RefreshWebFromLoginMsg {

    public String jsonstr;

    public RefreshWebFromLoginMsg(String jsonstr) {
        this.jsonstr = jsonstr;
    }
}
