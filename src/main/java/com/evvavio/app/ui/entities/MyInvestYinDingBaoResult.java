/*
 * Bundles summary totals, three counts held as strings, and three lists of
 * MyInvestYinDingBaoListDao records, one list per investment stage. Nothing here keeps a count
 * equal to its list's size, and every field stays null until its setter runs.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class MyInvestYinDingBaoResult {

    //在投总金额
    private String investTotalAmt;

    //待收利息总金额
    private String waitRepayInterestAmt;

    //在投款项
    private String inFinanceCnt;

    //退出中
    private String quitingCnt;

    //已退出
    private String quitedCnt;

    //在投款项list
    private List<MyInvestYinDingBaoListDao> inFinanceInvestList;

    //退出中list
    private List<MyInvestYinDingBaoListDao> exitingInvestList;

    //已退出list
    private List<MyInvestYinDingBaoListDao> exitedInvestList;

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

    /**
     * The count is a string and may be null, so parse it before doing arithmetic; it is not
     * derived from the list.
     */
    public String getInFinanceCnt() {
        return inFinanceCnt;
    }

    public void setInFinanceCnt(String inFinanceCnt) {
        this.inFinanceCnt = inFinanceCnt;
    }

    public String getQuitingCnt() {
        return quitingCnt;
    }

    public void setQuitingCnt(String quitingCnt) {
        this.quitingCnt = quitingCnt;
    }

    public String getQuitedCnt() {
        return quitedCnt;
    }

    public void setQuitedCnt(String quitedCnt) {
        this.quitedCnt = quitedCnt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this result; the same holds for the other two list getters and for the setters,
     * which keep the caller's list.
     */
    public List<MyInvestYinDingBaoListDao> getInFinanceInvestList() {
        return inFinanceInvestList;
    }

    public void setInFinanceInvestList(List<MyInvestYinDingBaoListDao> inFinanceInvestList) {
        this.inFinanceInvestList = inFinanceInvestList;
    }

    public List<MyInvestYinDingBaoListDao> getExitingInvestList() {
        return exitingInvestList;
    }

    public void setExitingInvestList(List<MyInvestYinDingBaoListDao> exitingInvestList) {
        this.exitingInvestList = exitingInvestList;
    }

    public List<MyInvestYinDingBaoListDao> getExitedInvestList() {
        return exitedInvestList;
    }

    public void setExitedInvestList(List<MyInvestYinDingBaoListDao> exitedInvestList) {
        this.exitedInvestList = exitedInvestList;
    }
}
