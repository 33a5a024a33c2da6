/*
 * Extends the H5 result with an amount, a time and a recharge order ID. The two constructors serve
 * different results: one records a recharge order ID, the other a title and time, and each leaves
 * the other's fields null.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class JsMoneySuccessDao extends JsCustomSuccessDao implements Serializable {
    /*"code": "R601",//返回码 成功为R601
    "msg": ""
    "page" - 目前唯一值tabHomePage
    "title": "1000",//标题
    "rechargeOrderId":"1231345" //充值记录orderId，订单号，直充必填*/
    public String money;  //金额
    public String time; //时间
    public String rechargeOrderId; //充值记录orderId

    public JsMoneySuccessDao(String code, String msg, String page, String money, String rechargeOrderId) {
        super(code, msg, page);
        this.money = money;
        this.rechargeOrderId = rechargeOrderId;
    }

    public JsMoneySuccessDao(String code, String msg, String page, String money,String title, String time) {
        super(code, msg, page);
        this.money = money;
        // Set directly because the three-argument parent constructor used here does not take a
        // title.
        this.title = title;
        this.time = time;
    }

    @Override
    public String toString() {
        return "JsMoneySuccessDao{" +
                "money='" + money + '\'' +
                "time='" + time + '\'' +
                "title='" + title + '\'' +
                "rechargeOrderId='" + rechargeOrderId + '\'' +
                "} "
                + super.toString();
    }
}
