/*
 * Generic response envelope holding the server code and detail text, an error code and message,
 * the body as an unparsed JsonElement, and the raw text. It also has a typed data slot that is
 * filled separately through setData. Because data is transient, Gson's default settings skip it.
 * Only body is read from the JSON, and turning it into Entity is left to the caller.
 */
package com.evvavio.app.ui.entities.json;

import com.google.gson.JsonElement;

public class AutoParseBaseResp<Entity> {
    public String code; // 服务器编码
    public String cVal; // 详细信息

    public String errorcode;
    public String errormsg;

    public transient Entity data;

    public JsonElement body;

    public String rawString;

    @Override
    public String toString() {
        // Only code and cVal are printed; errorcode, errormsg, body, rawString and data are left
        // out.
        return "code=" + code + ", cVal='" + cVal + '\'';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getcVal() {
        return cVal;
    }

    public void setcVal(String cVal) {
        this.cVal = cVal;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getRawString() {
        return rawString;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    public JsonElement getBody() {
        return body;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    public Entity getData() {
        return data;
    }

    public void setData(Entity data) {
        this.data = data;
    }

    /**
     * True only when errorcode is exactly the string 00000. A null errorcode gives false, because
     * equals is called on the literal.
     */
    public boolean isSuccessNew() {
        return "00000".equals(errorcode);
    }
}
