/*
 * Loan listing item parsed from JSON and passed between Android screens as a Parcelable. It
 * carries the loan's id, title, amounts, period and unit, rates, repayment mode, status, type,
 * credit level, progress and score, plus optional promotion mark fields. Mode, unit, type, status
 * and mark values are raw server strings that are checked against the constants in the class.
 * writeToParcel and the Parcel constructor handle every field, including the int credit score, in
 * one fixed order.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SanBiaoDao implements Parcelable {

    private String projectDetailUrl;
    private String startSaleTimeStr;
    //解析字段
    private String loanId;
    private String loanObjectType;
    private String title;
    private String agreementUrl;
    private String apprLoanAmt;
    private String remainAmt;
    /**
     * A number in string form whose unit comes from loanPeriodType: "3" with "M" means three
     * months, while "3" with "D" means three days.
     */
    private String loanPeriod;
    private String loanPeriodType;// M-月，D-天
    /**
     * Rates stay as strings, and nothing here adds a percent sign or applies a scale.
     */
    private String loanRate;
    private String loanRewardRate;
    private String repayMode;
    /**
     * Besides the listed values, the constants also define "1" for a loan waiting to open.
     */
    private String loanStatus;//"2" 募集中 "3" 满标  "4" 还款中  "5" 还款结束  "6"流标
    private String loanTag;
    private String loanType;//"1"三标   "2"直投
    private String apprLvl;//信用等级
    private String loanProgress;//借款进度
    /**
     * A primitive int, so a JSON value that is missing leaves it at 0 rather than null.
     */
    private int creditNum;//信用打分

    //标的标记
    private String productMarkYn;// 是否有推广标签  Y有  N 无
    private String markTitle;
    private String markDesc;//标记名称
    private String markUrl;

    public String getProductMarkYn() {
        return productMarkYn;
    }

    public void setProductMarkYn(String productMarkYn) {
        this.productMarkYn = productMarkYn;
    }

    public String getMarkTitle() {
        return markTitle;
    }

    public void setMarkTitle(String markTitle) {
        this.markTitle = markTitle;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    /**
     * Codes matched against repayMode with equals; the two monthly interest modes differ only in
     * whether interest is counted by day or by month.
     */
    public static final String REPAYMODE_DENGEBENXI = "LNREPMOD01";//等额本息
    public static final String REPAYMODE_DAOQIYICIHUANQING = "LNREPMOD02";//到期一次还清
    public static final String REPAYMODE_ANJIFUXI = "LNREPMOD03";//按季付息
    public static final String REPAYMODE_ANYUEFUXI_BY_DAY = "LNREPMOD04";//按月付息 按天算
    public static final String REPAYMODE_ANYUEFUXI_BY_MONTH = "LNREPMOD05";//按月付息 按月算
    /**
     * Values for loanPeriodType.
     */
    public static final String LOCKPERIODUNIT_DAY = "D";//天
    public static final String LOCKPERIODUNIT_MONTH = "M";//月
    public static final String LOAN_TYPE_SANBIAO = "1";
    public static final String LOAN_TYPE_YJB = "2";//盈家宝
    /**
     * Values for loanStatus; they are strings, so compare them with equals and not with ==.
     */
    public static final String LOANSTATUS_DENGDAIFANGBIAO = "1";//等待放标
    public static final String LOANSTATUS_CHOUKUANZHONG = "2";//"2" 募集中
    public static final String LOANSTATUS_MANBIAO = "3";//满标
    public static final String LOANSTATUS_HUANKUANZHONG = "4";//"4" 还款中
    public static final String LOANSTATUS_HUANKUANJIESHU = "5";//"5" 还款结束
    public static final String LOANSTATUS_LIUBIAO = "6";//"6"流标

    public static final String MARK_YES = "Y";
    public static final String MARK_NO = "N";

    public String getProjectDetailUrl() {
        return projectDetailUrl;
    }

    public void setProjectDetailUrl(String projectDetailUrl) {
        this.projectDetailUrl = projectDetailUrl;
    }

    public String getStartSaleTimeStr() {
        return startSaleTimeStr;
    }

    public void setStartSaleTimeStr(String startSaleTimeStr) {
        this.startSaleTimeStr = startSaleTimeStr;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getLoanObjectType() {
        return loanObjectType;
    }

    public void setLoanObjectType(String loanObjectType) {
        this.loanObjectType = loanObjectType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getApprLoanAmt() {
        return apprLoanAmt;
    }

    public void setApprLoanAmt(String apprLoanAmt) {
        this.apprLoanAmt = apprLoanAmt;
    }

    public String getRemainAmt() {
        return remainAmt;
    }

    public void setRemainAmt(String remainAmt) {
        this.remainAmt = remainAmt;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public String getLoanPeriodType() {
        return loanPeriodType;
    }

    public void setLoanPeriodType(String loanPeriodType) {
        this.loanPeriodType = loanPeriodType;
    }

    public String getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public String getLoanRewardRate() {
        return loanRewardRate;
    }

    public void setLoanRewardRate(String loanRewardRate) {
        this.loanRewardRate = loanRewardRate;
    }

    public String getRepayMode() {
        return repayMode;
    }

    public void setRepayMode(String repayMode) {
        this.repayMode = repayMode;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanTag() {
        return loanTag;
    }

    public void setLoanTag(String loanTag) {
        this.loanTag = loanTag;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getApprLvl() {
        return apprLvl;
    }

    public void setApprLvl(String apprLvl) {
        this.apprLvl = apprLvl;
    }

    public String getLoanProgress() {
        return loanProgress;
    }

    public void setLoanProgress(String loanProgress) {
        this.loanProgress = loanProgress;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one; JSON
     * parsing and plain construction both rely on it.
     */
    public SanBiaoDao() {
    }

    //Parcelable 序列化========================================

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The field order here is the wire format: strings through loanProgress, then creditNum as an
     * int, then the four mark strings. The Parcel constructor must read the same order with the
     * same types, or every later field is shifted or misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectDetailUrl);
        dest.writeString(this.startSaleTimeStr);
        dest.writeString(this.loanId);
        dest.writeString(this.loanObjectType);
        dest.writeString(this.title);
        dest.writeString(this.agreementUrl);
        dest.writeString(this.apprLoanAmt);
        dest.writeString(this.remainAmt);
        dest.writeString(this.loanPeriod);
        dest.writeString(this.loanPeriodType);
        dest.writeString(this.loanRate);
        dest.writeString(this.loanRewardRate);
        dest.writeString(this.repayMode);
        dest.writeString(this.loanStatus);
        dest.writeString(this.loanTag);
        dest.writeString(this.loanType);
        dest.writeString(this.apprLvl);
        dest.writeString(this.loanProgress);
        // This is the only int in the sequence, and it must be read back with readInt at the same
        // position.
        dest.writeInt(this.creditNum);
        // The mark fields come last, after creditNum, on both the write side and the read side.
        dest.writeString(this.productMarkYn);
        dest.writeString(this.markTitle);
        dest.writeString(this.markDesc);
        dest.writeString(this.markUrl);
    }

    /**
     * Rebuilds an instance by reading back exactly the sequence that writeToParcel produced; a
     * string that was written as null comes back as null.
     */
    protected SanBiaoDao(Parcel in) {
        this.projectDetailUrl = in.readString();
        this.startSaleTimeStr = in.readString();
        this.loanId = in.readString();
        this.loanObjectType = in.readString();
        this.title = in.readString();
        this.agreementUrl = in.readString();
        this.apprLoanAmt = in.readString();
        this.remainAmt = in.readString();
        this.loanPeriod = in.readString();
        this.loanPeriodType = in.readString();
        this.loanRate = in.readString();
        this.loanRewardRate = in.readString();
        this.repayMode = in.readString();
        this.loanStatus = in.readString();
        this.loanTag = in.readString();
        this.loanType = in.readString();
        this.apprLvl = in.readString();
        this.loanProgress = in.readString();
        // Matches the writeInt above; reading this value as a string would misalign the four mark
        // fields that follow.
        this.creditNum = in.readInt();
        this.productMarkYn = in.readString();
        this.markTitle = in.readString();
        this.markDesc = in.readString();
        this.markUrl = in.readString();
    }

    /**
     * The framework uses this to rebuild instances from a parcel, and it must be public, static
     * and named CREATOR.
     */
    public static final Creator<SanBiaoDao> CREATOR = new Creator<SanBiaoDao>() {
        @Override
        public SanBiaoDao createFromParcel(Parcel source) {
            return new SanBiaoDao(source);
        }

        @Override
        public SanBiaoDao[] newArray(int size) {
            // Used when a parcel holds an array of these; each element of the new array starts as
            // null.
            return new SanBiaoDao[size];
        }
    };
}
