/*
 * Carries the result an H5 page reports back to native code, with public fields so callers read
 * and write them directly. The four constructors fill progressively more fields, from code, msg
 * and page up to bank details or a BankcardDao, and leave the rest null. There is no no-argument
 * constructor, so subclasses must pass through one of them.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * H5 跳转JS
 */

public class JsCustomSuccessDao implements Serializable {

    /**
     * code : 返回码
     * msg : 提示信息
     * page : tabHomePage
     * title : 标题

     "cgtMsg": 提现文案
     "triggerSource": "WITHDRAW", 触发来源
     "bankCardNo": 银行卡
     "bankName": 银行名字
     "bankCode": 银行代码
     */

    public String code;
    public String page;
    public String title;
    public String msg;
    public String cgtMsg;
    public String triggerSource;
    public String bankName;
    public String bankCardNo;
    public String bankCode;
    /**
     * None of the constructors sets this, so it stays null unless assigned after construction.
     */
    public String limitAmtSingle; //单笔提现限额
    /**
     * Because the class is Serializable, serializing succeeds only if the referenced object is
     * itself serializable or this field is null.
     */
    public BankcardDao bankcardDao;
    public JsCustomSuccessDao(String code, String msg, String page) {
        this.code = code;
        this.msg = msg;
        this.page = page;
    }

    public JsCustomSuccessDao(String code, String msg, String page, String title) {
        this.code = code;
        this.msg = msg;
        this.page = page;
        this.title = title;
    }

    public JsCustomSuccessDao(String code, String msg, String page, String title, BankcardDao bankcardDao) {
        this.code = code;
        this.msg = msg;
        this.page = page;
        this.title = title;
        this.bankcardDao = bankcardDao;
    }

    public JsCustomSuccessDao(String code, String msg, String page, String title, String cgtMsg, String triggerSource, String bankName, String bankCardNo, String bankCode) {
        this.code = code;
        this.msg = msg;
        this.page = page;
        this.title = title;
        this.cgtMsg = cgtMsg;
        this.triggerSource = triggerSource;
        this.bankName = bankName;
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
    }

    /**
     * Prints the nine string fields the constructors can set; limitAmtSingle and bankcardDao are
     * not included.
     */
    @Override
    public String toString() {
        return "JsCustomSuccessDao{" +
                "code='" + code + '\'' +
                ", page='" + page + '\'' +
                ", title='" + title + '\'' +
                ", cgtMsg='" + cgtMsg + '\'' +
                ", triggerSource='" + triggerSource + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
