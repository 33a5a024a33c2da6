/*
 * Pairs a username with a mobile number and is serializable, so it can be passed or stored as one
 * object; the constructor takes mobileNo first and userNm second.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * @描述 ： 可以登录的帐号
 */

public class LoginPassDao implements Serializable {
    private String userNm;
    private String mobileNo;

    public LoginPassDao(String mobileNo, String userNm) {
        this.mobileNo = mobileNo;
        this.userNm = userNm;
    }

    @Override
    public String toString() {
        return "LoginPassDao{" +
                "userNm=" + userNm +
                ", mobileNo='" + mobileNo + '\'' +
                '}';
    }
}
