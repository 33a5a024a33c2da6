/*
 * Message pairing a list of items with a main type, INCOME (1) or PAYOUT (2). Both are set once by
 * the constructor and then only read through getters.
 */
package com.evvavio.app.ui.entities.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class IntegralMsg<T> {

    public static final int INCOME = 1;
    public static final int PAYOUT = 2;

    /**
     * Source-retained marker with no elements, dropped at compile time, so nothing checks that
     * mainType is one of the two constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainType{}

    private int mainType;
    private List<T> dataList;

    public IntegralMsg(int mainType, List<T> dataList) {
        this.mainType = mainType;
        this.dataList = dataList;
    }

    public int getMainType() {
        return mainType;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
