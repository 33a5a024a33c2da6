/*
 * Wraps one result string set by the constructor, with a toString that prints it without quotes.
 */
package com.evvavio.app.ui.entities;

/**
 * 通知后台用户分享成功接口
 */
public class ShareWebDao {

    private String result;

    public ShareWebDao(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ShareWebDao{" +
                "result=" + result +
                '}';
    }
}
