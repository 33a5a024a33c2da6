/*
 * Holds one entry of a product list as fourteen fields, all of which also appear in the detail
 * record, and carries it between Android components as a Parcelable. Setters fill it and getters
 * read it. writeToParcel flattens the values into a Parcel, and CREATOR passes that Parcel to the
 * protected constructor, which reads the same sequence back. Only saleStatus is an int; rates,
 * amounts, periods, flags and the marketing text stay Strings. The constants name codes for
 * lockPeriodUnit, saleStatus and the Y/N fields, and the class compares nothing against them.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class YinDingBaoListDao implements Parcelable{

    //持有周期单位 M--月 D--日

    public static final String LOCKPERIODUNIT_DAY="D";

    public static final String LOCKPERIODUNIT_MONTH="M";
    //1-预售，2-销售中，3-已售罄

    public static final int SALESTATUS_SALE_FUTURE = 1;

    public static final int SALESTATUS_SALING = 2;

    /**
     * SALESTATUS values 1 to 4 equal the detail class's, so a saleStatus copied between the two
     * keeps its code.
     */
    public static final int SALESTATUS_SOLDOUT = 3;

    public static final int SALESTATUS_SOLD_DOWN = 4;

   //是否新人专享

    public static final String FIRSTUSERYN_YES="Y";

    //是否有营销标

    public static final String MARK_YES = "Y";
    public static final String MARK_NO = "N";

    public static final String HASINVESTYN_YES="Y";

    public static final String HASINVESTYN_NO="N";

    //是否有加息券

    public static final String INCREATERATE_Y="Y";
/**
 *标的	product	标的信息	集合
 标的	product.prodYdbNo	标的
 期号	product.qiHao	期号
 销售状态	product.saleStatus	销售状态
 起购金额	product.startInvestAmt	起购金额
 利率	product.prodRate	利率
 持有周期	product.prodLockPeriod	持有周期
 持有周期单位	product.lockPeriodUnit	持有周期单位
 是否新人专享	product.firstUserYn	是否新人专享，Y是 N不是
 */
    private String prodYdbNo;//产品编号

    private String qiHao;//期号

    /**
     * The only int field. When unset it is 0, which matches no SALESTATUS constant.
     */
    private int saleStatus;//销售状态

    private String startInvestAmt;//起购金额

    private String prodRate;//利率

    private String prodLockPeriod;//持有周期

    private String lockPeriodUnit;//持有周期单位

    private String firstUserYn;//是否新人专享

    private String productMarkYn;//是否有营销标


    private String markTitle;//营销标题

    private String markDesc;//营销标内容

    private String markUrl;//营销标跳转链接

    private String increateRateYn;//是否有加息券

    /**
     * Kept as text, so arithmetic on it needs parsing first, and that parsing fails on null or
     * non-numeric text.
     */
    private String increateRate;//加息券利率


    /**
     * Accessors below are direct field reads and writes, with no validation or conversion.
     */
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

    public int getSaleStatus() {
        return saleStatus;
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

    public String getFirstUserYn() {
        return firstUserYn;
    }

    public void setFirstUserYn(String firstUserYn) {
        this.firstUserYn = firstUserYn;
    }



    /**
     * Public no-arg constructor. Every String field starts null and saleStatus starts at 0.
     */
    public YinDingBaoListDao() {
    }

    @Override
    public int describeContents() {
        // Returns 0: the Parcel holds no file descriptors, only Strings and one int.
        return 0;
    }

    /**
     * Writes prodYdbNo and qiHao, then saleStatus as the only int, then Strings. The Parcel
     * constructor mirrors this sequence call for call, so a field added here must be read at the
     * same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prodYdbNo);
        dest.writeString(this.qiHao);
        dest.writeInt(this.saleStatus);

        dest.writeString(this.prodRate);
        dest.writeString(this.prodLockPeriod);
        dest.writeString(this.lockPeriodUnit);

        dest.writeString(this.startInvestAmt);
        dest.writeString(this.firstUserYn);
        dest.writeString(this.productMarkYn);

        dest.writeString(this.markTitle);
        dest.writeString(this.markDesc);
        dest.writeString(this.markUrl);

        dest.writeString(this.increateRateYn);
        dest.writeString(this.increateRate);



        dest.writeString(this.increateRate);
        dest.writeString(this.increateRateYn);

    }

    /**
     * Protected, and reached from CREATOR.createFromParcel. Each read pairs with the write at the
     * same position in writeToParcel.
     */
    protected YinDingBaoListDao(Parcel in) {
        this.prodYdbNo = in.readString();
        this.qiHao = in.readString();
        // readInt at the third position, matching writeInt(saleStatus). A String read here would
        // misread the stream from this point on.
        this.saleStatus = in.readInt();
        this.prodRate = in.readString();
        this.prodLockPeriod = in.readString();
        this.lockPeriodUnit = in.readString();
        this.startInvestAmt = in.readString();
        this.firstUserYn = in.readString();
        this.productMarkYn=in.readString();
        this.markTitle=in.readString();
        this.markDesc=in.readString();
        this.markUrl=in.readString();

        this.increateRateYn=in.readString();
        this.increateRate=in.readString();


        this.increateRate=in.readString();

        this.increateRateYn=in.readString();


    }

    /**
     * The public static CREATOR required by the Parcelable contract. createFromParcel delegates to
     * the protected constructor, and newArray returns an all-null array of the given size.
     */
    public static final Creator<YinDingBaoListDao> CREATOR = new Creator<YinDingBaoListDao>() {
        @Override
        public YinDingBaoListDao createFromParcel(Parcel source) {
            return new YinDingBaoListDao(source);
        }

        @Override
        public YinDingBaoListDao[] newArray(int size) {
            return new YinDingBaoListDao[size];
        }
    };



}
