/*
 * Carries the values for a credit-transfer page as plain strings behind getter/setter pairs. It
 * does no arithmetic, so the relation between repayOriginAmt, transAmt and transFee is left to
 * callers.
 */
package com.evvavio.app.ui.entities;

public class TransferPageInfoDao {

    /**
     * 债权id
     */
    private String creditId;

    /**
     * 待还本金
     */
    private String repayOriginAmt;

    /**
     * 转让本金
     */
    private String transAmt;

    /**
     * 转让费率
     */
    private String transFee;

    /**
     * 转让天数
     */
    private String transferDay;

    /**
     * 转让协议的url地址
     */
    private String agreeUrl;

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getRepayOriginAmt() {
        return repayOriginAmt;
    }

    public void setRepayOriginAmt(String repayOriginAmt) {
        this.repayOriginAmt = repayOriginAmt;
    }

    /**
     * Amounts, the fee rate and the day count are all text. Callers must parse them and deal with
     * null or non-numeric values themselves.
     */
    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }

    public String getTransFee() {
        return transFee;
    }

    public void setTransFee(String transFee) {
        this.transFee = transFee;
    }

    public String getTransferDay() {
        return transferDay;
    }

    public void setTransferDay(String transferDay) {
        this.transferDay = transferDay;
    }

    /**
     * The agreement URL is stored without any check of its form.
     */
    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }
}
