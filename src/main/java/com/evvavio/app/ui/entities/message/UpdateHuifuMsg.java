/*
 * Message carrying a single public boolean, isUpdate, given through the constructor.
 */
package com.evvavio.app.ui.entities.message;

public class UpdateHuifuMsg {
    public boolean isUpdate;

    public UpdateHuifuMsg(boolean isUpdate){
        this.isUpdate=isUpdate;
    }
}
