/*
 * Holds one row of the investment list as strings. It can be flattened into an Android Parcel and
 * rebuilt through CREATOR, and writeToParcel and the protected Parcel constructor must agree on
 * the order of all twenty strings. Nothing else here transforms the data. The public constants
 * give the string codes for finishType, investType, rateYn and transferStatus, but nothing in this
 * file reads them.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的投资 智投列表
 */

public class MyInvestZhiTouListDao implements Parcelable {

    private String realReceiveAmt;//实际到账收益
    private String rateYn;//是否加息  Y是、N否、null
    private String rcuRate;//年化利率
    private String rcuDay;//期限
    private String rcuIncome;//参考收益

    /**
     * Parcel order begins here with loanId rather than at the first declared field; the five
     * fields declared above are written last.
     */
    private String loanId;
    private String creditId;
    private String title;
    private String expectIncomeAmt;
    private String investAmt;
    private String investTime;
    private String waitIncomeAmt;
    private String waitIncomeOriginAmt;
    private String nextRepayDays;
    private String transferStatus;
    private String investType;
    private String alreadyIncomeAmt;
    private String alreadyIncomeOriginAmt;
    private String finishTime;
    private String finishType;

    /**
     * Codes for finishType, matched as exact strings, so null or an unlisted code matches none of
     * them.
     */
    public static final String FINISHTYPE_NORMAL ="0";
    public static final String FINISHTYPE_TIQIANHUANKUAN ="1";
    public static final String FINISHTYPE_YIZHUANRANG = "2";

    /**
     * Codes for investType, compared the same way. Calling equals on the constant side returns
     * false for a null investType instead of throwing a NullPointerException.
     */
    public static final String INVESTTYPE_YINJUBAO = "1";
    public static final String INVESTTYPE_ZHAIZHUAN  ="2";
    public static final String INVESTTYPE_SANBIAO = "3";

    /**
     * Codes for rateYn; a null value, which the field allows, matches neither.
     */
    public static final String JIAXI_YES = "Y";
    public static final String JIAXI_NO = "N";

    /**
     * Only three transferStatus values are listed, declared out of numeric order (2, 3, 1), so
     * match by value. Anything else, null included, matches none of them.
     */
    public static final String TRANSFERSTATUS_ZHUANRANGZHONG ="2";
    public static final String TRANSFERSTATUS_QUXIAOZHONG ="3";
    public static final String TRANSFERSTATUS_SHENQINGZHONG="1";

    public String getRateYn() {
        return rateYn;
    }

    public void setRateYn(String rateYn) {
        this.rateYn = rateYn;
    }

    public String getRcuDay() {
        return rcuDay;
    }

    public void setRcuDay(String rcuDay) {
        this.rcuDay = rcuDay;
    }

    public String getRcuIncome() {
        return rcuIncome;
    }

    public void setRcuIncome(String rcuIncome) {
        this.rcuIncome = rcuIncome;
    }

    public String getRcuRate() {
        return rcuRate;
    }

    public void setRcuRate(String rcuRate) {
        this.rcuRate = rcuRate;
    }

    public String getRealReceiveAmt() {
        return realReceiveAmt;
    }

    public void setRealReceiveAmt(String realReceiveAmt) {
        this.realReceiveAmt = realReceiveAmt;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExpectIncomeAmt() {
        return expectIncomeAmt;
    }

    public void setExpectIncomeAmt(String expectIncomeAmt) {
        this.expectIncomeAmt = expectIncomeAmt;
    }

    public String getInvestAmt() {
        return investAmt;
    }

    public void setInvestAmt(String investAmt) {
        this.investAmt = investAmt;
    }

    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public String getWaitIncomeAmt() {
        return waitIncomeAmt;
    }

    public void setWaitIncomeAmt(String waitIncomeAmt) {
        this.waitIncomeAmt = waitIncomeAmt;
    }

    public String getWaitIncomeOriginAmt() {
        return waitIncomeOriginAmt;
    }

    public void setWaitIncomeOriginAmt(String waitIncomeOriginAmt) {
        this.waitIncomeOriginAmt = waitIncomeOriginAmt;
    }

    public String getNextRepayDays() {
        return nextRepayDays;
    }

    public void setNextRepayDays(String nextRepayDays) {
        this.nextRepayDays = nextRepayDays;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getInvestType() {
        return investType;
    }

    public void setInvestType(String investType) {
        this.investType = investType;
    }

    public String getAlreadyIncomeAmt() {
        return alreadyIncomeAmt;
    }

    public void setAlreadyIncomeAmt(String alreadyIncomeAmt) {
        this.alreadyIncomeAmt = alreadyIncomeAmt;
    }

    public String getAlreadyIncomeOriginAmt() {
        return alreadyIncomeOriginAmt;
    }

    public void setAlreadyIncomeOriginAmt(String alreadyIncomeOriginAmt) {
        this.alreadyIncomeOriginAmt = alreadyIncomeOriginAmt;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishType() {
        return finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened fields.
        return 0;
    }
    /**
     * Leaves every field null until the setters run.
     */
    public MyInvestZhiTouListDao() {
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twenty strings in a fixed order that the constructor below must read in the same
        // order. For example, if realReceiveAmt were written before finishType but still read
        // after it, each field would receive the other's value.
        dest.writeString(this.loanId);
        dest.writeString(this.creditId);
        dest.writeString(this.title);
        dest.writeString(this.expectIncomeAmt);
        dest.writeString(this.investAmt);
        dest.writeString(this.investTime);
        dest.writeString(this.waitIncomeAmt);
        dest.writeString(this.waitIncomeOriginAmt);
        dest.writeString(this.nextRepayDays);
        dest.writeString(this.transferStatus);
        dest.writeString(this.investType);
        dest.writeString(this.alreadyIncomeAmt);
        dest.writeString(this.alreadyIncomeOriginAmt);
        dest.writeString(this.finishTime);
        dest.writeString(this.finishType);
        // The five fields declared first in the class are written last, after finishType.
        // Appending any new field at the end of both writeToParcel and the constructor keeps the
        // two in step.
        dest.writeString(this.realReceiveAmt);
        dest.writeString(this.rateYn);
        dest.writeString(this.rcuDay);
        dest.writeString(this.rcuIncome);
        dest.writeString(this.rcuRate);
    }
    /**
     * Mirrors writeToParcel read for read; a null string written comes back as null.
     */
    protected MyInvestZhiTouListDao(Parcel in) {
        this.loanId = in.readString();
        this.creditId = in.readString();
        this.title = in.readString();
        this.expectIncomeAmt = in.readString();
        this.investAmt = in.readString();
        this.investTime = in.readString();
        this.waitIncomeAmt = in.readString();
        this.waitIncomeOriginAmt = in.readString();
        this.nextRepayDays = in.readString();
        this.transferStatus = in.readString();
        this.investType = in.readString();
        this.alreadyIncomeAmt = in.readString();
        this.alreadyIncomeOriginAmt = in.readString();
        this.finishTime = in.readString();
        this.finishType = in.readString();
        this.realReceiveAmt = in.readString();
        this.rateYn = in.readString();
        this.rcuDay = in.readString();
        this.rcuIncome = in.readString();
        this.rcuRate = in.readString();
    }
    /**
     * Parcel and Bundle reads rebuild rows through this public static CREATOR, for example when a
     * list of rows travels in an Intent.
     */
    public static final Creator<MyInvestZhiTouListDao> CREATOR = new Creator<MyInvestZhiTouListDao>() {
        @Override
        public MyInvestZhiTouListDao createFromParcel(Parcel source) {
            return new MyInvestZhiTouListDao(source);
        }

        @Override
        public MyInvestZhiTouListDao[] newArray(int size) {
            // Returns an array of nulls, sized for Parcel array reads.
            return new MyInvestZhiTouListDao[size];
        }
    };
}
