/*
 * Message holding one boolean, isSuccess, set by the constructor and read as a public field.
 */
package com.evvavio.app.ui.entities.message;

public class SetPasswordSuccessMsg {
    public boolean isSuccess;

    public SetPasswordSuccessMsg(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
