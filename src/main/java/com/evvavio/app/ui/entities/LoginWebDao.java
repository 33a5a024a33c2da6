/*
 * Names the script object and function that an H5 page wants called back with login data. Both are
 * raw strings for the caller to join.
 */
package com.evvavio.app.ui.entities;

/**
 * H5页面请求登录信息时传来的回调：obj.funcName(登录信息)
 */
public class LoginWebDao {
    /**
     * 页面中的js对象
     */
    private String obj;
    /**
     * 回调的方法名
     */
    private String funcName;

    public String getObj() {
        return obj;
    }

    public String getFuncName() {
        return funcName;
    }
}
