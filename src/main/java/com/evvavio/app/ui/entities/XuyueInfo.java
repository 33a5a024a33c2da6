/*
 * Holds the terms of a contract renewal as strings and can be sent between Android components as a
 * Parcelable. Values arrive through setters or through the Parcel constructor. writeToParcel and
 * that constructor move the ten fields in one fixed order, and CREATOR rebuilds instances from a
 * parcel.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 续约信息实体
 */

public class XuyueInfo implements Parcelable {
    /**
     * Marks the "Y" value of gsJxYn. Written as GSJXYN_YES.equals(getGsJxYn()), the check gives
     * false rather than throwing when the flag is null.
     */
    public static final String GSJXYN_YES = "Y";

    /**
     * Declared first but written and read last in the parcel. Its position in writeToParcel and
     * the Parcel constructor is what matters, not its position among the fields.
     */
    private String gsJxYn;

    public String getGsJxYn() {
        return gsJxYn;
    }

    public void setGsJxYn(String gsJxYn) {
        this.gsJxYn = gsJxYn;
    }

    /**
     * 产品名称str
     */
    private String prodNameStr;
    /**
     * 产品利率
     */
    private String prodRate;
    /**
     * 续约完成日期
     */
    private String renewEndDate;
    /**
     * 续约本金
     */
    private String renewOriginAmt;
    /**
     * 续约产品期限
     */
    private String renewProdPeriod;
    /**
     * 续约剩余金额
     */
    private String renewRestAmt;
    /**
     * 续约类型
     */
    private String renewType;
    /**
     * 资产服务结束日期
     */
    private String serviceEndDate;
    /**
     * 服务费剩余金额
     */
    private String serviceRestAmt;

    public String getProdNameStr() {
        return prodNameStr;
    }

    public void setProdNameStr(String prodNameStr) {
        this.prodNameStr = prodNameStr;
    }

    public String getProdRate() {
        return prodRate;
    }

    public void setProdRate(String prodRate) {
        this.prodRate = prodRate;
    }

    public String getRenewEndDate() {
        return renewEndDate;
    }

    public void setRenewEndDate(String renewEndDate) {
        this.renewEndDate = renewEndDate;
    }

    public String getRenewOriginAmt() {
        return renewOriginAmt;
    }

    public void setRenewOriginAmt(String renewOriginAmt) {
        this.renewOriginAmt = renewOriginAmt;
    }

    public String getRenewProdPeriod() {
        return renewProdPeriod;
    }

    public void setRenewProdPeriod(String renewProdPeriod) {
        this.renewProdPeriod = renewProdPeriod;
    }

    public String getRenewRestAmt() {
        return renewRestAmt;
    }

    public void setRenewRestAmt(String renewRestAmt) {
        this.renewRestAmt = renewRestAmt;
    }

    public String getRenewType() {
        return renewType;
    }

    public void setRenewType(String renewType) {
        this.renewType = renewType;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public String getServiceRestAmt() {
        return serviceRestAmt;
    }

    public void setServiceRestAmt(String serviceRestAmt) {
        this.serviceRestAmt = serviceRestAmt;
    }

    /**
     * Creates an empty instance with every field null, to be filled through setters. The protected
     * Parcel constructor is reached through CREATOR.
     */
    public XuyueInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and each of the ten strings is written in turn. Nulls are included, since
     * writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prodNameStr);
        dest.writeString(this.prodRate);
        dest.writeString(this.renewEndDate);
        dest.writeString(this.renewOriginAmt);
        dest.writeString(this.renewProdPeriod);
        dest.writeString(this.renewRestAmt);
        dest.writeString(this.renewType);
        dest.writeString(this.serviceEndDate);
        dest.writeString(this.serviceRestAmt);
        // Written last, so it must stay the last read in the Parcel constructor. If it were
        // written first, the constructor would put the gsJxYn value into prodNameStr and shift
        // every other field one place down.
        dest.writeString(this.gsJxYn);
    }

    /**
     * Reads the values back in exactly the write order, and readString returns null wherever null
     * was written.
     */
    protected XuyueInfo(Parcel in) {
        this.prodNameStr = in.readString();
        this.prodRate = in.readString();
        this.renewEndDate = in.readString();
        this.renewOriginAmt = in.readString();
        this.renewProdPeriod = in.readString();
        this.renewRestAmt = in.readString();
        this.renewType = in.readString();
        this.serviceEndDate = in.readString();
        this.serviceRestAmt = in.readString();
        this.gsJxYn = in.readString();
    }

    /**
     * Required by Parcelable so the system can rebuild XuyueInfo objects and arrays. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<XuyueInfo> CREATOR = new Creator<XuyueInfo>() {
        @Override
        public XuyueInfo createFromParcel(Parcel source) {
            return new XuyueInfo(source);
        }

        @Override
        public XuyueInfo[] newArray(int size) {
            return new XuyueInfo[size];
        }
    };
}
