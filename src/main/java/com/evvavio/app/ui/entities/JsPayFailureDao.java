/*
 * Describes a failed payment or recharge result from an H5 page, adding purchase and recharge
 * order IDs to the parent fields.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * Ayb_h5落地
 */
public class JsPayFailureDao extends JsCustomSuccessDao implements Serializable {
    /*"code": "U001",//返回码 订单关闭为U001 未知订单异常为U999
        "page": "repayOrderPage", //（目前设计了待匹配的三种状态的落地页，购买失败预留）
        "title": "还款失败",(充值失败也用到了这个)
        "buyOrderId":"1231345" //购买订单ID
        "rechargeOrderId":"1231345" //充值记录orderId*/

    public String buyOrderId;
    public String rechargeOrderId;

    public JsPayFailureDao(String code, String msg, String page, String title, String triggerSource) {
        super(code, msg, page, title);
        this.triggerSource = triggerSource;
    }

    /**
     * The argument order puts rechargeOrderId before buyOrderId, so swapping them at a call site
     * stores each ID in the other field without any error.
     */
    public JsPayFailureDao(String code, String msg, String page, String title, String triggerSource, String rechargeOrderId, String buyOrderId) {
        super(code, msg, page, title);
        this.buyOrderId = buyOrderId;
        this.triggerSource = triggerSource;
        this.rechargeOrderId = rechargeOrderId;
    }
}
