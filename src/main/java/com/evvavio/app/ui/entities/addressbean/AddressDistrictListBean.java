/*
 * Holds the list of district records under the field RECORDS. The getter returns the stored list
 * itself, and the setter replaces it.
 */
package com.evvavio.app.ui.entities.addressbean;

import java.util.ArrayList;

/**
 * 区县的集合
 */
public class AddressDistrictListBean {
    private ArrayList<DistrictBean> RECORDS;

    public ArrayList<DistrictBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(ArrayList<DistrictBean> RECORDS) {
        this.RECORDS = RECORDS;
    }
}
