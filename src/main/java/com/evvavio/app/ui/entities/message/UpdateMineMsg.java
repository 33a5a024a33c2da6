/*
 * Message carrying a single public boolean, isUpdate, given through the constructor.
 */
package com.evvavio.app.ui.entities.message;

public class UpdateMineMsg {
    public boolean isUpdate;

    public UpdateMineMsg(boolean isUpdate){
        this.isUpdate=isUpdate;
    }
}
