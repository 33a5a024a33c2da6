/*
 * Describes one sale product as a Parcelable bean, with amounts, rate and lock period kept as
 * strings and sale status and progress kept as ints. The constants list the codes for lock-period
 * unit, sale status and the first-user flag. Getters and setters expose each private field.
 * writeToParcel and the Parcel constructor flatten and rebuild the same sixteen fields in one
 * fixed order, and CREATOR is the hook Android uses to reach that constructor.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * yinDingBao
 */
public class YinDingBaoDao implements Parcelable {

    /**
     * 产品标的天数
     */
    public static final String LOCKPERIODUNIT_DAY = "D";

    /**
     * 产品标的月数
     */
    public static final String LOCKPERIODUNIT_MONTH = "M";

    /**
     * 销售中
     */
    public static final int SALESTATUS_SALING = 2;

    /**
     * 销售结束，已售完
     */
    public static final int SALESTATUS_SOLDOUT = 3;

    /**
     * 是新手专享唯一
     */
    public static final String FIRSTUSERYN_YES = "Y";

    /**
     * Written first and read first in the parcel, so it must stay at the head of both sequences.
     */
    private String projectDetailUrl ;
    /**产品ID*/
    private String prodYdbNo;
    /**期号*/
    private String qiHao;
    /**项目总金额*/
    private String originAmt;
    /**
     * A second string form of the total amount, parcelled right after originAmt. The two are set
     * independently, and nothing here keeps them in step.
     */
    private String originAmtStr;
    /**募集中金额*/
    private String canCreditAmt;
    /**项目状态 */
    private int saleStatus;
    /**年化利率*/
    private String prodRate;
    /**锁定期*/
    private String prodLockPeriod;
    /**锁定期单位*/
    private String lockPeriodUnit;
    /**起投金额*/
    private String startInvestAmt;
    /**递增金额*/
    private String increaseAmt;
    /**单笔限额*/
    private String sigleAmt;
    /**
     * A plain string with no setter checks, parcelled between sigleAmt and progress.
     */
    private String maxAmt;
    /**进度*/
    private int progress;
    /*Y/N 是否唯一*/
    private String firstUserYn;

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

    /**
     * Leaves every String null and both ints 0. A saleStatus of 0 matches neither
     * SALESTATUS_SALING (2) nor SALESTATUS_SOLDOUT (3), so status checks against those constants
     * fail until it is set.
     */
    public YinDingBaoDao() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written in the order the Parcel constructor reads it. Parcel data carries
        // no field names, so adding or reordering one write without the matching read shifts every
        // later value, for example making a string read land where the int saleStatus was written.
        // Null strings are allowed and come back as null.
        dest.writeString(this.projectDetailUrl);
        dest.writeString(this.prodYdbNo);
        dest.writeString(this.qiHao);
        dest.writeString(this.originAmt);
        dest.writeString(this.originAmtStr);
        dest.writeString(this.canCreditAmt);
        dest.writeInt(this.saleStatus);
        dest.writeString(this.prodRate);
        dest.writeString(this.prodLockPeriod);
        dest.writeString(this.lockPeriodUnit);
        dest.writeString(this.startInvestAmt);
        dest.writeString(this.increaseAmt);
        dest.writeString(this.sigleAmt);
        dest.writeString(this.maxAmt);
        dest.writeInt(this.progress);
        dest.writeString(this.firstUserYn);
    }

    /**
     * Rebuilds an instance by reading the sixteen values in exactly the order writeToParcel wrote
     * them. It is protected and reached through CREATOR.
     */
    protected YinDingBaoDao(Parcel in) {
        this.projectDetailUrl = in.readString();
        this.prodYdbNo = in.readString();
        this.qiHao = in.readString();
        this.originAmt = in.readString();
        this.originAmtStr = in.readString();
        this.canCreditAmt = in.readString();
        this.saleStatus = in.readInt();
        this.prodRate = in.readString();
        this.prodLockPeriod = in.readString();
        this.lockPeriodUnit = in.readString();
        this.startInvestAmt = in.readString();
        this.increaseAmt = in.readString();
        this.sigleAmt = in.readString();
        this.maxAmt = in.readString();
        this.progress = in.readInt();
        this.firstUserYn = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies typed arrays of the requested
     * size.
     */
    public static final Creator<YinDingBaoDao> CREATOR = new Creator<YinDingBaoDao>() {
        @Override
        public YinDingBaoDao createFromParcel(Parcel source) {
            return new YinDingBaoDao(source);
        }

        @Override
        public YinDingBaoDao[] newArray(int size) {
            return new YinDingBaoDao[size];
        }
    };
}
