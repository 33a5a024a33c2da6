/*
 * Message holding one boolean, isUpdate, set by the constructor and read as a public field.
 */
package com.evvavio.app.ui.entities.message;

public class GetBindCardMsg {
    public boolean isUpdate;

    public GetBindCardMsg(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
