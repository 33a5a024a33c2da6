/*
 * Carries one points-exchange order. It holds the order and product data and the points spent. It
 * also holds either a card number and password or shipping and receiver details, which the field
 * notes tie to the product type. It has only getters, so its values are set from outside this
 * class. It is Serializable so it can be passed as a whole.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * 积分兑换订单（兑换结果和兑换记录）
 */
public class DuihuanPointDao implements Serializable {
    /**
     * A fixed serial version. If the fields change while this stays the same, reading objects
     * serialised before the change can fail or give wrong values.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 兑换时间
     */
    private String orderTime;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品类型：1、2 虚拟商品（卡号卡密），其他为实物
     */
    private String productType;
    /**
     * 商品图片
     */
    private String imageUrl;
    /**
     * 单价积分
     */
    private String pointPrice;
    /**
     * 购买数量
     */
    private String buyAmount;
    /**
     * 消耗积分
     */
    private String totalPointPrice;
    /**
     * 订单状态：1～5
     */
    private String shopStatus;
    /**
     * 卡号
     */
    private String codeNo;
    /**
     * 卡密
     */
    private String codePsw;
    /**
     * 快递单号
     */
    private String shippingNo;
    /**
     * 快递公司
     */
    private String shippingCompony;
    /**
     * 收货人姓名
     */
    private String receiver;
    /**
     * 收货人号码
     */
    private String phone;
    /**
     * 完整收货地址
     */
    private String completeAddress;
    /**
     * 顶部提示信息
     */
    private String topMsg;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPointPrice() {
        return pointPrice;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    /**
     * All three quantities are strings, so callers must parse them before doing arithmetic.
     * Nothing here checks that the total equals the unit price times the quantity.
     */
    public String getTotalPointPrice() {
        return totalPointPrice;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getCodeNo() {
        return codeNo;
    }

    /**
     * Returns the card password as stored, with no masking.
     */
    public String getCodePsw() {
        return codePsw;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public String getShippingCompony() {
        return shippingCompony;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getTopMsg() {
        return topMsg;
    }
}
