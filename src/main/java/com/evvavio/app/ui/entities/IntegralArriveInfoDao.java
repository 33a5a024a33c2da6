/*
 * A delivery address for the points mall, Serializable so it can be passed as a whole. The
 * seven-argument constructor fills every part except completeAddress, which only
 * setCompleteAddress sets. getCompleteAddress returns null until that setter is called, because
 * nothing here builds it from the parts.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * 积分商城收货地址
 */
public class IntegralArriveInfoDao implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 收货人
     */
    private String receiver;
    /**
     * 收货人手机号
     */
    private String phone;
    /**
     * 详细地址
     */
    private String addressLine;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 区县
     */
    private String area;
    /**
     * 收货地址id
     */
    private String addressId;
    /**
     * 完整地址：省市区加详细地址
     */
    private String completeAddress;

    /**
     * Leaves every field null.
     */
    public IntegralArriveInfoDao() {
    }

    /**
     * All seven arguments are strings, so their order matters: receiver, phone, address line,
     * province, city, area, then id. Swapping two of them still compiles.
     */
    public IntegralArriveInfoDao(String receiver, String phone, String addressLine, String province, String city,
                                 String area, String addressId) {
        this.receiver = receiver;
        this.phone = phone;
        this.addressLine = addressLine;
        this.province = province;
        this.city = city;
        this.area = area;
        this.addressId = addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }
}
