/*
 * Holds what a withdrawal screen needs: the single-transaction limit, normal and quick fees, the
 * expected amount, a time window, an explanation link and four Y/N flags. Every value is a string
 * stored as given. The class neither parses amounts nor links the flags to the values they
 * describe.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * Description 提现信息实体
 */

public class WithDrawInfo implements Serializable {

    /**
     * 单笔限额
     */
    private String limitAmtSingle;
    /**
     * 普通提现手续费
     */
    private String normalWithdrawFee;
    /**
     * 预计可提现金额
     */
    private String withDrawAmt;
    /**
     * 提现时间起
     */
    private String startTime;
    /**
     * 提现时间止
     */
    private String endTime;
    /**
     * 快速提现手续费
     */
    private String quickWithdrawFee;
    /**
     * 说明链接
     */
    private String explainUrl;
    /**
     * 是否限制提现额 Y:是 N:否
     */
    private String limitAmtYn;
    /**
     * 是否限制提现时间 Y:是 N:否
     */
    private String limtTimeYn;
    /**
     * 是否有快速提现权限 Y:有 N:没有
     */
    private String existQuickYn;
    /**
     * 快速提现是否能正常使用 Y:正常 N:终止
     */
    private String quickUseAbleYn;

    /**
     * Start and end times are kept separately, with no check that both are set or that start comes
     * first. Nothing here reads limtTimeYn to decide whether the window applies.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExistQuickYn() {
        return existQuickYn;
    }

    public void setExistQuickYn(String existQuickYn) {
        this.existQuickYn = existQuickYn;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public String getLimitAmtSingle() {
        return limitAmtSingle;
    }

    public void setLimitAmtSingle(String limitAmtSingle) {
        this.limitAmtSingle = limitAmtSingle;
    }

    public String getLimitAmtYn() {
        return limitAmtYn;
    }

    public void setLimitAmtYn(String limitAmtYn) {
        this.limitAmtYn = limitAmtYn;
    }

    /**
     * The field and its accessors are spelled limtTimeYn, so that spelling is the bean property
     * name. Correcting it in only the field or only the accessors would split the property in two.
     */
    public String getLimtTimeYn() {
        return limtTimeYn;
    }

    public void setLimtTimeYn(String limtTimeYn) {
        this.limtTimeYn = limtTimeYn;
    }

    public String getNormalWithdrawFee() {
        return normalWithdrawFee;
    }

    public void setNormalWithdrawFee(String normalWithdrawFee) {
        this.normalWithdrawFee = normalWithdrawFee;
    }

    /**
     * existQuickYn and quickUseAbleYn are separate flags. This allows quick withdrawal to be
     * granted (existQuickYn Y) yet stopped (quickUseAbleYn N), and the class does not combine them
     * into one answer.
     */
    public String getQuickUseAbleYn() {
        return quickUseAbleYn;
    }

    public void setQuickUseAbleYn(String quickUseAbleYn) {
        this.quickUseAbleYn = quickUseAbleYn;
    }

    public String getQuickWithdrawFee() {
        return quickWithdrawFee;
    }

    public void setQuickWithdrawFee(String quickWithdrawFee) {
        this.quickWithdrawFee = quickWithdrawFee;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWithDrawAmt() {
        return withDrawAmt;
    }

    public void setWithDrawAmt(String withDrawAmt) {
        this.withDrawAmt = withDrawAmt;
    }
}
