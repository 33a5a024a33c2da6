/*
 * Holds the list of city records under the field RECORDS. The getter returns the stored list
 * itself, and the setter replaces it.
 */
package com.evvavio.app.ui.entities.addressbean;

import java.util.ArrayList;

/**
 * 市的集合
 */

public class AddressCityListBean {
    private ArrayList<CityBean> RECORDS;

    public ArrayList<CityBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(ArrayList<CityBean> RECORDS) {
        this.RECORDS = RECORDS;
    }
}
