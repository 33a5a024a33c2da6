/*
 * One period of a repayment schedule. All amounts, dates and status are strings and read-only
 * here, and RepayPlanAdapter formats them for display.
 */
package com.evvavio.app.ui.entities;

/**
 * 还款计划中的一期
 */
public class RepayPlan {
    /**
     * 期数，如 "2/12"
     */
    private String repayPeriod;
    /**
     * 还款日期
     */
    private String repayDate;
    /**
     * 本期应还本息合计
     */
    private String repayAmt;
    /**
     * 本期本金
     */
    private String repayPrincipal;
    /**
     * 本期利息
     */
    private String repayInterest;
    /**
     * 还款状态："1" 已还，"0" 待还
     */
    private String repayStatus;
    /**
     * 还款状态说明
     */
    private String repayStatusDesc;

    public String getRepayPeriod() {
        return repayPeriod;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public String getRepayPrincipal() {
        return repayPrincipal;
    }

    public String getRepayInterest() {
        return repayInterest;
    }

    /**
     * Returned raw. RepayPlanAdapter compares it with "1" exactly, so any other value, including
     * null, gets the same colour as a pending period.
     */
    public String getRepayStatus() {
        return repayStatus;
    }

    public String getRepayStatusDesc() {
        return repayStatusDesc;
    }
}
