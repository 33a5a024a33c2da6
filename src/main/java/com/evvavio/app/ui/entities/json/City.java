/*
 * Exposes an int code and a name through getters only. Nothing in the class assigns either field.
 */
package com.evvavio.app.ui.entities.json;

/**
 * assets/city.txt 中的一条地域：代码和名称。代码末四位为0是省，末两位为0是市，其余为区县
 */
public class City {
    private int city_code;
    private String city_name;

    public int getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }
}
