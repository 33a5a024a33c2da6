/*
 * Gson model of a welfare list response: the coupons array fills a list of any element type, and a
 * Y/N history flag is kept raw and also read as a boolean.
 */
package com.evvavio.app.ui.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的优惠账户返回json解析Dao
 */
public class MyWelfareListDao<DAO> {
    @SerializedName("coupons")
    private List<DAO> list;//福利列表
    @SerializedName("existHistoryYn")
    private String hasHistory;//是否有历史福利记录 Y N
    public static final String HAS_HISTORY = "Y";

    /**
     * True only for exactly "Y", so null, "N" or a lowercase "y" all give false.
     */
    public boolean isHasHistory(){
        return HAS_HISTORY.equals(hasHistory);
    }

    public String getHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(String hasHistory) {
        this.hasHistory = hasHistory;
    }

    public List<DAO> getList() {
        return list;
    }

    public void setList(List<DAO> list) {
        this.list = list;
    }
}
