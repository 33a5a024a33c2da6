/*
 * Groups summary totals and counts with three lists of MyInvestZhiTouListDao rows, one list per
 * group. Unlike the row type, it does not implement Parcelable, so the whole object cannot be
 * written to a Parcel, although each of its lists can because every element is Parcelable. The
 * counts are kept as strings, and nothing here checks them against the list sizes.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

/**
 * 我的投资  智投的 结果
 */

public class MyInvestZhiTouResult {
    private String investTotalAmt;//总投资额
    private String waitRepayInterestAmt;//待收利息
    /**
     * Counts are strings, so a caller that needs a number must parse them and handle null or
     * non-numeric text.
     */
    private String inInvestCnt;    //String类型	持有笔数
    private String repayCnt;    //String类型	待还款笔数
    private String finishCnt;    //String类型	已完结笔数
    /**
     * Any of the three lists may be null until set. The getters return the held list itself, so
     * changes made through a returned list show in this object.
     */
    private List<MyInvestZhiTouListDao> investingList;//持有列表
    private List<MyInvestZhiTouListDao> repayingList;//还款中列表
    private List<MyInvestZhiTouListDao> finishedList;//已完结列表

    public String getInvestTotalAmt() {
        return investTotalAmt;
    }

    public void setInvestTotalAmt(String investTotalAmt) {
        this.investTotalAmt = investTotalAmt;
    }

    public String getWaitRepayInterestAmt() {
        return waitRepayInterestAmt;
    }

    public void setWaitRepayInterestAmt(String waitRepayInterestAmt) {
        this.waitRepayInterestAmt = waitRepayInterestAmt;
    }

    public String getInInvestCnt() {
        return inInvestCnt;
    }

    public void setInInvestCnt(String inInvestCnt) {
        this.inInvestCnt = inInvestCnt;
    }

    public String getRepayCnt() {
        return repayCnt;
    }

    public void setRepayCnt(String repayCnt) {
        this.repayCnt = repayCnt;
    }

    public String getFinishCnt() {
        return finishCnt;
    }

    public void setFinishCnt(String finishCnt) {
        this.finishCnt = finishCnt;
    }

    public List<MyInvestZhiTouListDao> getInvestingList() {
        return investingList;
    }

    public void setInvestingList(List<MyInvestZhiTouListDao> investingList) {
        this.investingList = investingList;
    }

    public List<MyInvestZhiTouListDao> getRepayingList() {
        return repayingList;
    }

    public void setRepayingList(List<MyInvestZhiTouListDao> repayingList) {
        this.repayingList = repayingList;
    }

    public List<MyInvestZhiTouListDao> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(List<MyInvestZhiTouListDao> finishedList) {
        this.finishedList = finishedList;
    }

}
