/*
 * The result of saving a delivery address; it carries only the id returned for it.
 */
package com.evvavio.app.ui.entities;

/**
 * 保存收货地址的结果
 */
public class EditIntegralAddressDao {
    /**
     * 收货地址id
     */
    private String addressId;

    public String getAddressId() {
        return addressId;
    }
}
