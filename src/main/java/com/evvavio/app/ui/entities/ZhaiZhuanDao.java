/*
 * Holds one listing entry as twenty-one String fields and carries it between Android components as
 * a Parcelable. Setters fill it and getters read it. writeToParcel writes every field with
 * writeString in a fixed sequence, and CREATOR hands the Parcel to the protected constructor,
 * which reads that sequence back. Unlike the product classes, saleStatus is a String here, with
 * codes "1" and "2" instead of ints. Nothing in the class parses, validates or cross-checks its
 * fields.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 债转列表Dao
 */
public class ZhaiZhuanDao implements Parcelable {

    /**
     * Same constant name as in the product classes but a different code: "1" here versus the int 2
     * there. It is compared as a String.
     */
    public static final String SALESTATUS_SALING="1";//销售中

    public static final String SALESTATUS_SALEOUT="2";//已售罄

    private String creditNo;//标的编号

    private String creditTransNm;//产品名称+期号

    private  String curTransAmt;//转让金额

    private  String loanRate;//利率

    /**
     * Counts, rates and amounts in this class are text. Any numeric use needs parsing, which fails
     * on null or non-numeric values.
     */
    private String restDays;//剩余期限/剩余天数

    private String saleStatus;//销售状态

    private String creditId;//购买这笔债权的ID

    private String discountRate;//折让比例

    private String nextRepayDt;//下期还款日期

    private String projectDetailUrl;//项目详解URL

    /**
     * Parcelled eleventh, between projectDetailUrl and repayMode.
     */
    private String rangLi;

    private String repayMode;//还款方式代码

    private String repayModeStr;//还款方式

    private String restAmt;//剩余本金

    private String restPeriods;//剩余期数

    /**
     * A value that was never set stays null, which is neither "Y" nor "N".
     */
    private String selfBuyYn;//是否自己购买判断（Y 是，N 否）

    private String toBuyCnt;//当前有多少人正在购买该标的
    private String transReqId;//债权转让记录ID

    private String agreeUrl;//协议

    /**
     * orginRestDays and orginTransAmt are the last two values written and read, after agreeUrl, at
     * positions 20 and 21 of the stream.
     */
    private String orginRestDays;

    private String orginTransAmt;

    /**
     * Accessors below are direct field reads and writes, with no validation or conversion.
     */
    public String getOrginRestDays() {
        return orginRestDays;
    }

    public void setOrginRestDays(String orginRestDays) {
        this.orginRestDays = orginRestDays;
    }

    public String getOrginTransAmt() {
        return orginTransAmt;
    }

    public void setOrginTransAmt(String orginTransAmt) {
        this.orginTransAmt = orginTransAmt;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getNextRepayDt() {
        return nextRepayDt;
    }

    public void setNextRepayDt(String nextRepayDt) {
        this.nextRepayDt = nextRepayDt;
    }

    public String getProjectDetailUrl() {
        return projectDetailUrl;
    }

    public void setProjectDetailUrl(String projectDetailUrl) {
        this.projectDetailUrl = projectDetailUrl;
    }

    public String getRangLi() {
        return rangLi;
    }

    public void setRangLi(String rangLi) {
        this.rangLi = rangLi;
    }

    public String getRepayMode() {
        return repayMode;
    }

    public void setRepayMode(String repayMode) {
        this.repayMode = repayMode;
    }

    public String getRepayModeStr() {
        return repayModeStr;
    }

    public void setRepayModeStr(String repayModeStr) {
        this.repayModeStr = repayModeStr;
    }

    public String getRestAmt() {
        return restAmt;
    }

    public void setRestAmt(String restAmt) {
        this.restAmt = restAmt;
    }

    public String getRestPeriods() {
        return restPeriods;
    }

    public void setRestPeriods(String restPeriods) {
        this.restPeriods = restPeriods;
    }

    public String getSelfBuyYn() {
        return selfBuyYn;
    }

    public void setSelfBuyYn(String selfBuyYn) {
        this.selfBuyYn = selfBuyYn;
    }

    public String getToBuyCnt() {
        return toBuyCnt;
    }

    public void setToBuyCnt(String toBuyCnt) {
        this.toBuyCnt = toBuyCnt;
    }

    public String getTransReqId() {
        return transReqId;
    }

    public void setTransReqId(String transReqId) {
        this.transReqId = transReqId;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getCreditTransNm() {
        return creditTransNm;
    }

    public void setCreditTransNm(String creditTransNm) {
        this.creditTransNm = creditTransNm;
    }

    public String getCurTransAmt() {
        return curTransAmt;
    }

    public void setCurTransAmt(String curTransAmt) {
        this.curTransAmt = curTransAmt;
    }

    public String getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public String getRestDays() {
        return restDays;
    }

    public void setRestDays(String restDays) {
        this.restDays = restDays;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }

    /**
     * Public no-arg constructor; all 21 fields start null.
     */
    public ZhaiZhuanDao() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and none is a file descriptor.
        return 0;
    }

    /**
     * Writes all 21 fields with writeString, in the same order as their declarations. Because
     * every value has the same type, an out-of-order read would not fail. It would quietly put one
     * value into another field, for example restDays into loanRate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditNo);
        dest.writeString(this.creditTransNm);
        dest.writeString(this.curTransAmt);
        dest.writeString(this.loanRate);
        dest.writeString(this.restDays);
        dest.writeString(this.saleStatus);
        dest.writeString(this.creditId);
        dest.writeString(this.discountRate);
        dest.writeString(this.nextRepayDt);
        dest.writeString(this.projectDetailUrl);
        dest.writeString(this.rangLi);

        dest.writeString(this.repayMode);
        dest.writeString(this.repayModeStr);
        dest.writeString(this.restAmt);
        dest.writeString(this.restPeriods);
        dest.writeString(this.selfBuyYn);
        dest.writeString(this.toBuyCnt);
        dest.writeString(this.transReqId);
        dest.writeString(this.agreeUrl);
        dest.writeString(this.orginRestDays);
        dest.writeString(this.orginTransAmt);
    }

    /**
     * Protected, and reached from CREATOR.createFromParcel. Reads the 21 Strings back in the
     * sequence writeToParcel wrote them, so the two methods must change together.
     */
    protected ZhaiZhuanDao(Parcel in) {
        this.creditNo = in.readString();
        this.creditTransNm = in.readString();
        this.curTransAmt = in.readString();
        this.loanRate = in.readString();
        this.restDays = in.readString();
        this.saleStatus = in.readString();
        this.creditId=in.readString();
        this.discountRate=in.readString();
        this.nextRepayDt=in.readString();
        this.projectDetailUrl=in.readString();
        this.rangLi=in.readString();

        this.repayMode=in.readString();
        this.repayModeStr=in.readString();
        this.restAmt=in.readString();
        this.restPeriods=in.readString();
        this.selfBuyYn=in.readString();
        this.toBuyCnt=in.readString();
        this.transReqId=in.readString();
        this.agreeUrl=in.readString();
        this.orginRestDays=in.readString();
        this.orginTransAmt=in.readString();
    }

    /**
     * The public static CREATOR required by Parcelable. createFromParcel delegates to the
     * protected constructor, and newArray returns an all-null array.
     */
    public static final Creator<ZhaiZhuanDao> CREATOR = new Creator<ZhaiZhuanDao>() {
        @Override
        public ZhaiZhuanDao createFromParcel(Parcel source) {
            return new ZhaiZhuanDao(source);
        }

        @Override
        public ZhaiZhuanDao[] newArray(int size) {
            return new ZhaiZhuanDao[size];
        }
    };
}
