/*
 * Message pairing a list of items with a main type, JIAXIQUAN or HONGBAO. Both are stored by the
 * constructor and read through getters.
 */
package com.evvavio.app.ui.entities.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MyWelfareMsg<T> {

    /**
     * JIAXIQUAN is 1073741824 and HONGBAO is 1073741823, so the two differ by exactly one.
     */
    public static final int JIAXIQUAN = 1 << 30;
    public static final int HONGBAO = (1 << 30) - 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MainType{}

    private int mainType;
    private List<T> dataList;

    public MyWelfareMsg(int mainType, List<T> dataList) {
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
