/*
 * Holds per-login flags and a mobile number as plain mutable fields with getters and setters.
 * Defaults matter: a new instance counts as a first login with money shown, while isShowShoushi,
 * isDiskAsset and isForgetpassword start false.
 */
package com.evvavio.app.ui.entities;

/**
 * 手机号绑定
 */

public class MobileBind {

    private String mobile;
    /**
     * Starts true, so code that never calls setFirstLogin treats the user as logging in for the
     * first time.
     */
    private boolean isFirstLogin = true;
    private boolean isShowMyMoney = true;
    private boolean isShowShoushi = false;
     private String shoushi_password;
    /**
     * Has no initializer, so it starts false by Java default, like the explicitly initialized
     * false flags.
     */
    private boolean isDiskAsset ;
    private boolean isForgetpassword=false;
    public boolean isForgetpassword() {return isForgetpassword;}

    public void setForgetpassword(boolean forgetpassword) {
        isForgetpassword = forgetpassword;
    }

    public String getShoushi_password() {
        return shoushi_password;
    }

    public void setShoushi_password(String shoushi_password) {
        this.shoushi_password = shoushi_password;
    }


    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isShowMyMoney() {
        return isShowMyMoney;
    }

    public void setShowMyMoney(boolean showMyMoney) {
        isShowMyMoney = showMyMoney;
    }

    public boolean isShowShoushi() {
        return isShowShoushi;
    }

    public void setShowShoushi(boolean showShoushi) {
        isShowShoushi = showShoushi;
    }

    public boolean isDiskAsset() {
        return isDiskAsset;
    }
    public void setDiskAsset(boolean diskAsset) {
        isDiskAsset = diskAsset;
    }
}
