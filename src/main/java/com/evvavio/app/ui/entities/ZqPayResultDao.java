/*
 * Plain holder for three String values (a recharge flag, an order id and a recharge amount) with
 * only getters and setters. Unlike the other entity classes here, it does not implement
 * Parcelable.
 */
package com.evvavio.app.ui.entities;

public class ZqPayResultDao {
    private String needRechargeYn;//是否需要充值
    private String orderId;//订单号
    private String rechargeAmt;//充值金额

    public String getNeedRechargeYn() {
        return needRechargeYn;
    }

    public void setNeedRechargeYn(String needRechargeYn) {
        this.needRechargeYn = needRechargeYn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }
}
