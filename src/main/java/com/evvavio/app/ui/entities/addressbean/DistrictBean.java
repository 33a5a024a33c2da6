/*
 * Immutable pair of a district code and a district name, both stored as strings and set once in
 * the constructor, with no validation.
 */
package com.evvavio.app.ui.entities.addressbean;

/**
 * 区县
 */
public class DistrictBean {
    /**
     * 区县的地域代码，如 110101
     */
    private String area_code;
    /**
     * 区县名
     */
    private String area_nm;

    public DistrictBean(String area_code, String area_nm) {
        this.area_code = area_code;
        this.area_nm = area_nm;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_nm() {
        return area_nm;
    }
}
