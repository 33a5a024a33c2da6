/*
 * Holds an order id and order number; the class has only getters and never assigns either field.
 */
package com.evvavio.app.ui.entities;

/**
 * 积分商城提交订单的结果
 */
public class SubmitOrderDao {
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单号
     */
    private String orderNo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
