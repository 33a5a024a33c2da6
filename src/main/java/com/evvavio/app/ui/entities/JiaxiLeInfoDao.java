package com.evvavio.app.ui.entities;

import java.util.List;

/**
 * Pairs the restIncome text with its detail list. Both stay null until set, so check each before
 * use.
 */
public class JiaxiLeInfoDao {

    private String restIncome;

    private List<JiaXileInfoEntity> detailList;

    public List<JiaXileInfoEntity> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<JiaXileInfoEntity> detailList) {
        this.detailList = detailList;
    }

    public String getRestIncome() {
        return restIncome;
    }

    public void setRestIncome(String restIncome) {
        this.restIncome = restIncome;
    }

}
