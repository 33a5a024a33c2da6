/*
 * Immutable holder of one account string, set only by the constructor and never validated.
 */
package com.evvavio.app.ui.entities;

/**
 * 本地保存的最近一次登录帐户
 */
public class UserDao {
    /**
     * 登录帐户（手机号）
     */
    private String account;

    public UserDao(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
