/*
 * Immutable pair of a province code and a province name, both stored as strings and set once by
 * the constructor; nothing here checks either value.
 */
package com.evvavio.app.ui.entities.addressbean;

/**
 * 省
 */
public class ProvinceBean {
    /**
     * 省的地域代码，如 110000
     */
    private String province_code;
    /**
     * 省名
     */
    private String province_nm;

    public ProvinceBean(String province_code, String province_nm) {
        this.province_code = province_code;
        this.province_nm = province_nm;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_nm() {
        return province_nm;
    }
}
