/*
 * Holds the list of province records under the field RECORDS. The getter returns the stored list
 * itself, and the setter replaces it.
 */
package com.evvavio.app.ui.entities.addressbean;

import java.util.ArrayList;

/**
 * 省的集合
 */

public class AddressProviceListBean {
    private ArrayList<ProvinceBean> RECORDS;

    public ArrayList<ProvinceBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(ArrayList<ProvinceBean> RECORDS) {
        this.RECORDS = RECORDS;
    }
}
