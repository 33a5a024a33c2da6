/*
 * Interest-rate coupon parsed from JSON and passed between Android components as a Parcelable. The
 * server fields are all strings, and isSelected is client-side selection state that travels in the
 * parcel as well. equals and hashCode rest on rcuId alone, so two instances with the same id are
 * equal whatever their other fields hold.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RateCouponDao implements Parcelable {

    /**
     * addRate : 0
     * greyYn : N
     * addRateDays : 0
     * incomeCo : 0
     * minInvestAmt : 999
     * rateNm : 加息2%
     * rcuId : 270
     * realRcuDays : 3
     * urgentLevel : 3
     * useChannel : 1
     * useDesc : 投资312 1天标的,能有效使用加息劵
     * useEndDts : 2016-03-26
     */

    public String addRate;
    public String greyYn;
    public String addRateDays;
    public String incomeCo;
    public String minInvestAmt;
    public String rateNm;
    public String rcuId;
    public String realRcuDays;
    public String urgentLevel;
    public String useChannel;//0：未知；1：APP2：手机版；3：PC版;
    public String useDesc;
    public String useEndDts;


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 利息提醒标记
     **/
    public static final String DATE_REMIND_Y = "1";
    public static final String DATE_REMIND_N = "0";


    @Override
    public String toString() {
        return "RateCouponDao{" +
                "addRate='" + addRate + '\'' +
                ", greyYn='" + greyYn + '\'' +
                ", addRateDays='" + addRateDays + '\'' +
                ", incomeCo='" + incomeCo + '\'' +
                ", minInvestAmt='" + minInvestAmt + '\'' +
                ", rateNm='" + rateNm + '\'' +
                ", rcuId='" + rcuId + '\'' +
                ", realRcuDays='" + realRcuDays + '\'' +
                ", urgentLevel='" + urgentLevel + '\'' +
                ", useChannel='" + useChannel + '\'' +
                ", useDesc='" + useDesc + '\'' +
                ", useEndDts='" + useEndDts + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /***
     * 新加字段须同步修改 Parcelable 读写
     ****/
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this instance; a copy rebuilt from a parcel keeps whatever value it had when it
     * was written.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The framework uses this to rebuild instances, and it must be public, static and named
     * CREATOR.
     */
    public static final Creator<RateCouponDao> CREATOR = new Creator<RateCouponDao>() {
        @Override
        public RateCouponDao createFromParcel(Parcel in) {
            return new RateCouponDao(in);
        }

        @Override
        public RateCouponDao[] newArray(int size) {
            return new RateCouponDao[size];
        }
    };

    /**
     * The write order is the contract: the Parcel constructor reads the same twelve strings and
     * then one byte in exactly this order. Adding or moving a field in one method but not the
     * other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addRate);
        dest.writeString(greyYn);
        dest.writeString(addRateDays);
        dest.writeString(incomeCo);
        dest.writeString(minInvestAmt);
        dest.writeString(rateNm);
        dest.writeString(rcuId);
        dest.writeString(realRcuDays);
        dest.writeString(urgentLevel);
        dest.writeString(useChannel);
        dest.writeString(useDesc);
        dest.writeString(useEndDts);
        // The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel field by field; a string that was written as null is read back as
     * null.
     */
    protected RateCouponDao(Parcel in) {
        addRate = in.readString();
        greyYn = in.readString();
        addRateDays = in.readString();
        incomeCo = in.readString();
        minInvestAmt = in.readString();
        rateNm = in.readString();
        rcuId = in.readString();
        realRcuDays = in.readString();
        urgentLevel = in.readString();
        useChannel = in.readString();
        useDesc = in.readString();
        useEndDts = in.readString();
        isSelected = in.readByte() != 0;
    }


    /**
     * Equality ignores every field except rcuId, so the same coupon is equal to itself whether it
     * is selected or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RateCouponDao dao = (RateCouponDao) o;

        return rcuId.equals(dao.rcuId);

    }

    /**
     * Hashes the same id that equals compares, which keeps the two consistent for hash sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return rcuId.hashCode();
    }
}
