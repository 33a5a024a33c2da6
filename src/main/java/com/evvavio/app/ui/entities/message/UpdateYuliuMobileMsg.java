/*
 * Message carrying one mobile number string, which the constructor stores in a public field.
 */
package com.evvavio.app.ui.entities.message;

public class UpdateYuliuMobileMsg {
    public String mobile;

    public UpdateYuliuMobileMsg(String mobile) {
        this.mobile = mobile;
    }
}
