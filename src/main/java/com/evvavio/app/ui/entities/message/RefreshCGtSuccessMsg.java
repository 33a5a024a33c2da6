/*
 * Message holding one boolean, isSuccess, set by the constructor and read as a public field.
 */
package com.evvavio.app.ui.entities.message;

public class RefreshCGtSuccessMsg {
    public boolean isSuccess;

    public RefreshCGtSuccessMsg(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
