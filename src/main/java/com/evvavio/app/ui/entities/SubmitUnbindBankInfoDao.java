/*
 * Read-only holder of a single message string that nothing in this class assigns.
 */
package com.evvavio.app.ui.entities;

/**
 * 提交解绑银行卡资料的结果
 */
public class SubmitUnbindBankInfoDao {
    /**
     * 结果说明
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
