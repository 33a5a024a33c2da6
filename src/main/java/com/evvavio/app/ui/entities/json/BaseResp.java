/*
 * Base response shape holding the server code and its detail text cVal, each read and written
 * through plain accessors. Its toString prints only these two values.
 */
package com.evvavio.app.ui.entities.json;

public class BaseResp<Entity> {
    public String code; // 服务器编码
    public String cVal; // 详细信息

    @Override
    public String toString() {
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

}
