/*
 * Holds one user coupon record with text fields for its description, validity, rate, status,
 * principal bounds and days, and moves it between Android components as a Parcelable. Equality and
 * hashing depend on userInterId alone, so collections treat two records with the same ID as one
 * even when their status or other fields differ. The Parcel constructor and writeToParcel must
 * handle the same eleven strings in the same order, because Parcel values are read back by
 * position, not by name. All values are kept as strings, so callers parse rates, amounts and day
 * counts themselves.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类描述 ： 加息卷DAO
 */
public class JiaxileDao implements Parcelable {
    private String interCouponDesc;  //加息券描述
    private String effectiveDate;   //有效期
    private String interCouponRate;   //加息率
    /**
     * Stored as the raw code string; compare it with FREE, USED or OVERTIME using equals. Code 0
     * has no constant in this class.
     */
    private String interCouponStatus;   //【0-未领取,1-未使用,2-'已使用',3-已过期】
    private String userInterId;  //用户加息券ID

    private String addRateDays; //加息天数
    private String interCouponNm; //加息券名称
    private String principalDesc; //本金描述
    private String maxPrincipal; //最大本金
    private String minPrincipal; //最小本金
    private String urgentYn; //是否广告标
    /**
     * These three codes mirror values of interCouponStatus; since both are strings, a check like
     * FREE.equals(getInterCouponStatus()) does not throw when the status is null.
     */
    public static final String FREE = "1";
    public static final String USED = "2";
    public static final String OVERTIME = "3";


    public String getUrgentYn() {
        return urgentYn;
    }

    public void setUrgentYn(String urgentYn) {
        this.urgentYn = urgentYn;
    }

    public String getMaxPrincipal() {
        return maxPrincipal;
    }

    public void setMaxPrincipal(String maxPrincipal) {
        this.maxPrincipal = maxPrincipal;
    }

    public String getMinPrincipal() {
        return minPrincipal;
    }

    public void setMinPrincipal(String minPrincipal) {
        this.minPrincipal = minPrincipal;
    }

    public String getPrincipalDesc() {
        return principalDesc;
    }

    public void setPrincipalDesc(String principalDesc) {
        this.principalDesc = principalDesc;
    }

    public String getUserInterId() {
        return userInterId;
    }


    public void setUserInterId(String userInterId) {
        this.userInterId = userInterId;
    }

    public String getInterCouponDesc() {
        return interCouponDesc;
    }

    public void setInterCouponDesc(String interCouponDesc) {
        this.interCouponDesc = interCouponDesc;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getInterCouponRate() {
        return interCouponRate;
    }

    public void setInterCouponRate(String interCouponRate) {
        this.interCouponRate = interCouponRate;
    }

    public String getInterCouponStatus() {
        return interCouponStatus;
    }

    public void setInterCouponStatus(String interCouponStatus) {
        this.interCouponStatus = interCouponStatus;
    }

    public String getInterCouponNm() {
        return interCouponNm;
    }

    public void setInterCouponNm(String interCouponNm) {
        this.interCouponNm = interCouponNm;
    }

    public String getAddRateDays() {
        return addRateDays;
    }

    public void setAddRateDays(String addRateDays) {
        this.addRateDays = addRateDays;
    }


    public JiaxileDao() {
    }

    /**
     * Two records are equal only when their userInterId values match or both are null; for example
     * IDs "7" and "7" with statuses "1" and "2" compare equal. The getClass check also keeps a
     * subclass instance from equaling an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JiaxileDao that = (JiaxileDao) o;

        return userInterId != null ? userInterId.equals(that.userInterId) : that.userInterId == null;

    }

    /**
     * Kept consistent with equals by hashing the same single field; a null ID hashes to 0, so
     * every ID-less record lands in the same bucket.
     */
    @Override
    public int hashCode() {
        return userInterId != null ? userInterId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JiaxileDao{" +
                "interCouponDesc='" + interCouponDesc + '\'' +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", interCouponRate='" + interCouponRate + '\'' +
                ", interCouponStatus='" + interCouponStatus + '\'' +
                ", addRateDays='" + addRateDays + '\'' +
                ", interCouponNm='" + interCouponNm + '\'' +
                ", principalDesc='" + principalDesc + '\'' +
                ", maxPrincipal='" + maxPrincipal + '\'' +
                ", minPrincipal='" + minPrincipal + '\'' +
                ", urgentYn='" + urgentYn + '\'' +
                ", userInterId='" + userInterId +
                '}';
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparceling; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<JiaxileDao> CREATOR = new Creator<JiaxileDao>() {
        @Override
        public JiaxileDao[] newArray(int size) {
            return new JiaxileDao[size];
        }

        @Override
        public JiaxileDao createFromParcel(Parcel source) {
            return new JiaxileDao(source);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means inserting
     * its read and its write at the same position in both methods, or every later field shifts
     * into the wrong slot.
     */
    protected JiaxileDao(Parcel in) {
        this.interCouponDesc = in.readString();
        this.effectiveDate = in.readString();
        this.interCouponRate = in.readString();
        this.interCouponStatus = in.readString();
        this.userInterId = in.readString();
        this.addRateDays = in.readString();
        this.interCouponNm = in.readString();
        this.principalDesc = in.readString();
        this.maxPrincipal = in.readString();
        this.minPrincipal = in.readString();
        this.urgentYn = in.readString();

    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.interCouponDesc);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.interCouponRate);
        dest.writeString(this.interCouponStatus);
        dest.writeString(this.userInterId);
        dest.writeString(this.addRateDays);
        dest.writeString(this.interCouponNm);
        dest.writeString(this.principalDesc);
        dest.writeString(this.maxPrincipal);
        dest.writeString(this.minPrincipal);
        dest.writeString(this.urgentYn);
    }
}
