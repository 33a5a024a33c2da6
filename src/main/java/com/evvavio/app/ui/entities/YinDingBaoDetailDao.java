/*
 * Holds one product's detail record as plain mutable fields and carries it between Android
 * components as a Parcelable. Callers fill it through setters and read it through getters.
 * writeToParcel flattens all 29 fields into a Parcel in one fixed sequence, and CREATOR hands that
 * Parcel to the protected constructor, which reads the same sequence back. Amounts, rates,
 * periods, dates and URLs are all kept as Strings; only saleStatus and progress are ints. The
 * public constants name codes for lockPeriodUnit, saleStatus, prodType and the Y/N flag fields,
 * but nothing in the class checks a field against them.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No rule links the fields: any setter accepts any value, null included. So progress, saleStatus
 * and the amount strings may disagree with each other, and they are parcelled exactly as set.
 */
public class YinDingBaoDetailDao implements Parcelable{

   //持有周期单位

    public static final String LOCKPERIODUNIT_MONTH = "M";

    /**
     * lockPeriodUnit is a free String, so a value other than "M" or "D" is stored and parcelled
     * unchanged. String.equals comparisons against these codes are case-sensitive, so "m" matches
     * neither.
     */
    public static final String LOCKPERIODUNIT_DAY = "D";

    //1-预售，2-销售中，3-已售罄,4-暂停销售

    public static final int SALESTATUS_SALE_FUTURE = 1;

    /**
     * saleStatus is a plain int, so codes outside 1 to 4 are stored and parcelled as they are.
     * That includes the default 0 of an unset instance.
     */
    public static final int SALESTATUS_SALING = 2;

    public static final int SALESTATUS_SOLDOUT = 3;

    public static final int SALESTATUS_SOLD_DOWN=4;

    //是否新人专享产品
    public static final String FIRSTUSERYN_YES="Y";

    //是否购买产品
    public static final String HASINVESTYN_YES="Y";
    public static final String HASINVESTYN_NO="N";

    //有营销标

    public static final String MARK_YES = "Y";
    /**
     * These Y/N codes are plain strings. A flag field that was never set stays null, which is
     * neither "Y" nor "N".
     */
    public static final String MARK_NO = "N";

    //产品类型

    public static final String PRODTYPE_REON="GSPRODTYPE01";

    //默认产品类型

    public static final String PRODTYPE_DEFAULT="GSPRODTYPE02";

    //是否有加息券

    public static final String INCREATERATE_Y="Y";

    //产品
    private String prodYdbNo;
    //产品期号
    private String qiHao;
    //产品金额
    private String originAmt;
    //产品金额显示：2000.00万
    private String originAmtStr;
    //可用金额
    private String canCreditAmt;
    //销售状态
    private int saleStatus;
    //起购金额
    private String startInvestAmt;
    //销售开始时间
    private String startSaleTimeStr;
    //进度
    private int progress;

    //利率
    private String prodRate;
    //持有周期
    private String prodLockPeriod;
    //持有周期单位
    private String lockPeriodUnit;
    //递增金额
    private String increaseAmt;
    //单笔投资限额

    private String sigleAmt;
    //最大金额
    private String maxAmt;
    //是否新人专享，Y是 N不是
    private String firstUserYn;
    //离场比例
    private String exitPersent;

    //是否有营销标
    private String productMarkYn;

    //是否有加息券

    private String increateRateYn;

    //营销标Title

    private String markTitle;

    //营销标内容

    private String markDesc;

    //营销标URl

    private String markUrl;

    //是否买过该产品

    private String hasInvestYn;

    //产品类型

    private String prodType;

    //产品的详解

    private String projectDetailUrl;

    //加息利率

    private String increateRate;

    //风险评估提示界面的url

    private String riskTipUrl;
    //借款人信息
    private String loanInfoUrl;
    //协议
    private String agreeUrl;

    /**
     * Every accessor below reads or writes one field directly, with no trimming, parsing or
     * validation. Getters return the stored reference itself.
     */
    public String getLoanInfoUrl() {
        return loanInfoUrl;
    }

    public void setLoanInfoUrl(String loanInfoUrl) {
        this.loanInfoUrl = loanInfoUrl;
    }

    public String getRiskTipUrl() {
        return riskTipUrl;
    }

    public void setRiskTipUrl(String riskTipUrl) {
        this.riskTipUrl = riskTipUrl;
    }

    public String getIncreateRate() {
        return increateRate;
    }

    public void setIncreateRate(String increateRate) {
        this.increateRate = increateRate;
    }

    public String getIncreateRateYn() {
        return increateRateYn;
    }

    public void setIncreateRateYn(String increateRateYn) {
        this.increateRateYn = increateRateYn;
    }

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

    public String getExitPersent() {
        return exitPersent;
    }

    public void setExitPersent(String exitPersent) {
        this.exitPersent = exitPersent;
    }

    public String getProjectDetailUrl() {
        return projectDetailUrl;
    }

    public void setProjectDetailUrl(String projectDetailUrl) {
        this.projectDetailUrl = projectDetailUrl;
    }
    public String getProdYdbNo() {
        return prodYdbNo;
    }

    public void setProdYdbNo(String prodYdbNo) {
        this.prodYdbNo = prodYdbNo;
    }

    public String getQiHao() {
        return qiHao;
    }

    public void setQiHao(String qiHao) {
        this.qiHao = qiHao;
    }

    public String getOriginAmt() {
        return originAmt;
    }

    public void setOriginAmt(String originAmt) {
        this.originAmt = originAmt;
    }

    public String getOriginAmtStr() {
        return originAmtStr;
    }

    public void setOriginAmtStr(String originAmtStr) {
        this.originAmtStr = originAmtStr;
    }

    public String getCanCreditAmt() {
        return canCreditAmt;
    }

    public void setCanCreditAmt(String canCreditAmt) {
        this.canCreditAmt = canCreditAmt;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getStartSaleTimeStr() {
        return startSaleTimeStr;
    }

    public void setStartSaleTimeStr(String startSaleTimeStr) {
        this.startSaleTimeStr = startSaleTimeStr;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }



    public String getProdRate() {
        return prodRate;
    }

    public void setProdRate(String prodRate) {
        this.prodRate = prodRate;
    }

    public String getProdLockPeriod() {
        return prodLockPeriod;
    }

    public void setProdLockPeriod(String prodLockPeriod) {
        this.prodLockPeriod = prodLockPeriod;
    }

    public String getLockPeriodUnit() {
        return lockPeriodUnit;
    }

    public void setLockPeriodUnit(String lockPeriodUnit) {
        this.lockPeriodUnit = lockPeriodUnit;
    }

    public String getStartInvestAmt() {
        return startInvestAmt;
    }

    public void setStartInvestAmt(String startInvestAmt) {
        this.startInvestAmt = startInvestAmt;
    }

    public String getIncreaseAmt() {
        return increaseAmt;
    }

    public void setIncreaseAmt(String increaseAmt) {
        this.increaseAmt = increaseAmt;
    }

    public String getSigleAmt() {
        return sigleAmt;
    }

    public void setSigleAmt(String sigleAmt) {
        this.sigleAmt = sigleAmt;
    }

    public String getMaxAmt() {
        return maxAmt;
    }

    public void setMaxAmt(String maxAmt) {
        this.maxAmt = maxAmt;
    }

    /**
     * progress is kept as given, with no range check, and is parcelled as an int.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFirstUserYn() {
        return firstUserYn;
    }

    public void setFirstUserYn(String firstUserYn) {
        this.firstUserYn = firstUserYn;
    }

    public String getHasInvestYn() {
        return hasInvestYn;
    }

    public void setHasInvestYn(String hasInvestYn) {
        this.hasInvestYn = hasInvestYn;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }

    /**
     * Public no-arg constructor. Every String field starts null and both int fields start at 0, so
     * an unset saleStatus matches none of the SALESTATUS codes.
     */
    public YinDingBaoDetailDao() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because every value written is a String or an int and none is a file
        // descriptor.
        return 0;
    }

    /**
     * The write sequence differs from the field declaration order: saleStatus follows
     * canCreditAmt, progress follows maxAmt, and startSaleTimeStr follows startInvestAmt. The
     * Parcel constructor must read in this sequence, not declaration order. A new field has to be
     * added at the same position in both methods, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prodYdbNo);
        dest.writeString(this.qiHao);
        dest.writeString(this.originAmt);
        dest.writeString(this.originAmtStr);
        dest.writeString(this.canCreditAmt);
        // Sixth value and the first int. The reader must call readInt at this same position; a
        // readString here would misread this slot and every value after it.
        dest.writeInt(this.saleStatus);
        dest.writeString(this.prodRate);
        dest.writeString(this.prodLockPeriod);
        dest.writeString(this.lockPeriodUnit);
        dest.writeString(this.startInvestAmt);

        dest.writeString(this.startSaleTimeStr);
        dest.writeString(this.increaseAmt);
        dest.writeString(this.sigleAmt);
        dest.writeString(this.maxAmt);
        // Fifteenth value and the second int, paired with readInt in the constructor.
        dest.writeInt(this.progress);
        dest.writeString(this.firstUserYn);

        dest.writeString(this.exitPersent);
        dest.writeString(this.productMarkYn);
        dest.writeString(this.markTitle);

        dest.writeString(this.markDesc);
        dest.writeString(this.markUrl);
        dest.writeString(this.hasInvestYn);
        dest.writeString(this.prodType);
        dest.writeString(this.increateRateYn);
        dest.writeString(this.increateRate);
        dest.writeString(this.riskTipUrl);
        dest.writeString(this.projectDetailUrl);
        dest.writeString(loanInfoUrl);
        // agreeUrl is the 29th and last value written, and the constructor likewise reads it last.
        dest.writeString(this.agreeUrl);
    }

    /**
     * Protected, and reached from CREATOR.createFromParcel. Reads the 29 values back one by one in
     * exactly the order writeToParcel wrote them.
     */
    protected YinDingBaoDetailDao(Parcel in) {
        this.prodYdbNo = in.readString();
        this.qiHao = in.readString();
        this.originAmt = in.readString();
        this.originAmtStr = in.readString();
        this.canCreditAmt = in.readString();
        // readInt here mirrors writeInt(saleStatus) at the sixth position.
        this.saleStatus = in.readInt();
        this.prodRate = in.readString();
        this.prodLockPeriod = in.readString();
        this.lockPeriodUnit = in.readString();
        this.startInvestAmt = in.readString();
        this.startSaleTimeStr = in.readString();
        this.increaseAmt = in.readString();
        this.sigleAmt = in.readString();
        this.maxAmt = in.readString();
        // readInt here mirrors writeInt(progress) at the fifteenth position.
        this.progress = in.readInt();
        this.firstUserYn = in.readString();
        this.exitPersent = in.readString();
        this.productMarkYn = in.readString();
        this.markTitle = in.readString();
        this.markDesc = in.readString();
        this.markUrl = in.readString();
        this.hasInvestYn = in.readString();
        this.prodType = in.readString();
        this.increateRateYn = in.readString();
        this.increateRate=in.readString();
        this.riskTipUrl=in.readString();
        this.projectDetailUrl=in.readString();
        this.loanInfoUrl=in.readString();
        this.agreeUrl=in.readString();

    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field. Unmarshalling code
     * looks it up to rebuild instances from a Parcel.
     */
    public static final Creator<YinDingBaoDetailDao> CREATOR = new Creator<YinDingBaoDetailDao>() {
        @Override
        public YinDingBaoDetailDao createFromParcel(Parcel source) {
            return new YinDingBaoDetailDao(source);
        }

        @Override
        public YinDingBaoDetailDao[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. Elements come from
            // createFromParcel, not from this call.
            return new YinDingBaoDetailDao[size];
        }
    };
}
