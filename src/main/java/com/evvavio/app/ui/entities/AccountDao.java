/*
 * Holds the logged-in account, copied field by field from a LoginResp.LoginDao. It has getters
 * only, so its values cannot be changed through this class once it is built.
 */
package com.evvavio.app.ui.entities;

import com.evvavio.app.ui.entities.json.LoginResp;

/**
 * 登录后的帐户信息，由登录/注册返回的数据生成，本地保存
 */
public class AccountDao {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 登录凭证
     */
    private String token;
    /**
     * 手机号码
     */
    private String mobileNo;
    /**
     * 用户的会员名称
     */
    private String userNm;
    /**
     * 是否设置过登录密码
     */
    private String hasPwdYn;

    /**
     * Leaves every field null.
     */
    public AccountDao() {
    }

    /**
     * Copies the five values straight from the login response. A null login throws
     * NullPointerException.
     */
    public AccountDao(LoginResp.LoginDao login) {
        this.userId = login.userId;
        this.token = login.token;
        this.mobileNo = login.mobileNo;
        this.userNm = login.userNm;
        this.hasPwdYn = login.hasPwdYn;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUserNm() {
        return userNm;
    }

    public String getHasPwdYn() {
        return hasPwdYn;
    }

    @Override
    public String toString() {
        // The token is left out, so printing or logging this object does not include it.
        return "AccountDao{" +
                "userId='" + userId + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", userNm='" + userNm + '\'' +
                ", hasPwdYn='" + hasPwdYn + '\'' +
                '}';
    }
}
