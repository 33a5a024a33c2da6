/*
 * Carries the result of a renewal confirmation as three strings and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle renewSucType,
 * renewStatus and nextRenewDate in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 到期续约确认信息实体类
 */
public class XuyueConfirm implements Parcelable {
    // 成功
    public static final String STATUS_SUCCESS = "0";
    //成功，但之前已经续约过，需要对话框提示
    public static final String STATUS_HAVED = "1";
    //失败
    public static final String STATUS_ERROR = "2";

    /**
     * 续约成功类型
     */
    private String renewSucType;
    /**
     * 续约的状态
     */
    private String renewStatus;
    /**
     * 下次续约日期或到期自动提现日期
     */
    private String nextRenewDate;

    public String getRenewSucType() {
        return renewSucType;
    }

    public void setRenewSucType(String renewSucType) {
        this.renewSucType = renewSucType;
    }

    public String getRenewStatus() {
        return renewStatus;
    }

    public void setRenewStatus(String renewStatus) {
        this.renewStatus = renewStatus;
    }

    public String getNextRenewDate() {
        return nextRenewDate;
    }

    public void setNextRenewDate(String nextRenewDate) {
        this.nextRenewDate = nextRenewDate;
    }

    /**
     * The XUYUE_STATUS codes reuse "0", "1" and "2" from the STATUS constants under different
     * names. A raw value alone therefore does not show which set it belongs to, so compare against
     * the set that matches the field being read.
     */
    public static final String XUYUE_STATUS_NIL = "0";
    public static final String XUYUE_STATUS_NOW = "1";
    public static final String XUYUE_STATUS_CHECKING = "2";
    public static final String XUYUE_STATUS_UNABLE = "3";
    public static final String XUYUE_STATUS_SUCCESS = "4";

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. A new field must be added at the
        // same position in both methods, or every later value lands in the wrong field.
        dest.writeString(this.renewSucType);
        dest.writeString(this.renewStatus);
        dest.writeString(this.nextRenewDate);
    }

    public XuyueConfirm() {
    }

    protected XuyueConfirm(Parcel in) {
        this.renewSucType = in.readString();
        this.renewStatus = in.readString();
        this.nextRenewDate = in.readString();
    }

    public static final Creator<XuyueConfirm> CREATOR = new Creator<XuyueConfirm>() {
        @Override
        public XuyueConfirm createFromParcel(Parcel source) {
            return new XuyueConfirm(source);
        }

        @Override
        public XuyueConfirm[] newArray(int size) {
            return new XuyueConfirm[size];
        }
    };
}
