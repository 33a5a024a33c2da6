/*
 * One entry of rate-boost detail: days, rate, start and end dates, earnings, and a validity flag.
 * All are strings as received, exposed through getters only, and the Y/N flag is returned raw for
 * callers to compare.
 */
package com.evvavio.app.ui.entities;

/**
 * 加息乐明细中的一条记录
 */
public class JiaXileInfoEntity {
    /**
     * 加息天数
     */
    private String addRateDays;
    /**
     * 加息利率
     */
    private String interCouponRate;
    /**
     * 加入日期
     */
    private String startDate;
    /**
     * 到期日期
     */
    private String endDate;
    /**
     * 收益
     */
    private String income;
    /**
     * 是否有效 Y/N
     */
    private String effectiveYn;

    public String getAddRateDays() {
        return addRateDays;
    }

    public String getInterCouponRate() {
        return interCouponRate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIncome() {
        return income;
    }

    public String getEffectiveYn() {
        return effectiveYn;
    }
}
