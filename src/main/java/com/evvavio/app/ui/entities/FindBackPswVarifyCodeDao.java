/*
 * Holds what the password-recovery code check returns: a token for the reset step, and a flag
 * saying whether an ID card check is also needed. Both are raw strings.
 */
package com.evvavio.app.ui.entities;

/**
 * 找回密码：短信验证码校验通过后的返回
 */
public class FindBackPswVarifyCodeDao {
    /**
     * 重置密码的凭证
     */
    private String resetPwdToken;
    /**
     * 是否需要校验身份证号："1" 需要
     */
    private String checkCard;

    public String getResetPwdToken() {
        return resetPwdToken;
    }

    public String getCheckCard() {
        return checkCard;
    }
}
