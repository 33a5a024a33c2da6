/*
 * Immutable pair of a city code and a city name, both stored as strings, set only in the
 * constructor and not validated.
 */
package com.evvavio.app.ui.entities.addressbean;

/**
 * 市
 */
public class CityBean {
    /**
     * 市的地域代码，如 110100
     */
    private String city_code;
    /**
     * 市名
     */
    private String city_nm;

    public CityBean(String city_code, String city_nm) {
        this.city_code = city_code;
        this.city_nm = city_nm;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_nm() {
        return city_nm;
    }
}
