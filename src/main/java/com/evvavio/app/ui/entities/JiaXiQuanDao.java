/*
 * Describes one coupon with eleven strings and two ints, and can cross Android component
 * boundaries as a Parcelable. Fields are set one at a time through setters after the empty
 * constructor, or all at once from a parcel. writeToParcel and the Parcel constructor walk the
 * thirteen fields in one fixed order, so the two must be edited together.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class JiaXiQuanDao implements Parcelable {

    /**
     * The OVER and USED pairs carry identical "Y" and "N" values. This class stores overdue and
     * useYn as free strings and never checks them against these constants.
     */
    public static final String OVER_YES = "Y";
    public static final String OVER_NO = "N";

    public static final String USED_YES = "Y";
    public static final String USED_NO = "N";

    private String rcuId;
    private String rateCouponNm;
    private String addRate;
    /**
     * Primitive int, so it is 0 after the empty constructor rather than null, and a zero cannot be
     * told apart from a value that was never set.
     */
    private int addRateDays;
    private String minInvestAmt;
    private String rateDesc;
    private String useEndDts;
    /**
     * Also an int defaulting to 0; unlike the string fields it goes through writeInt and readInt
     * in the parcel.
     */
    private int urgentLevel;
    private String incomeCo;
    private String useChannel;
    private String overdue;
    private String useYn;
    private String useDesc;

    public String getRcuId() {
        return rcuId;
    }

    public void setRcuId(String rcuId) {
        this.rcuId = rcuId;
    }

    public String getRateCouponNm() {
        return rateCouponNm;
    }

    public void setRateCouponNm(String rateCouponNm) {
        this.rateCouponNm = rateCouponNm;
    }

    public String getAddRate() {
        return addRate;
    }

    public void setAddRate(String addRate) {
        this.addRate = addRate;
    }

    public int getAddRateDays() {
        return addRateDays;
    }

    public void setAddRateDays(int addRateDays) {
        this.addRateDays = addRateDays;
    }

    public String getMinInvestAmt() {
        return minInvestAmt;
    }

    public void setMinInvestAmt(String minInvestAmt) {
        this.minInvestAmt = minInvestAmt;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getUseEndDts() {
        return useEndDts;
    }

    public void setUseEndDts(String useEndDts) {
        this.useEndDts = useEndDts;
    }

    public int getUrgentLevel() {
        return urgentLevel;
    }

    public void setUrgentLevel(int urgentLevel) {
        this.urgentLevel = urgentLevel;
    }

    public String getIncomeCo() {
        return incomeCo;
    }

    public void setIncomeCo(String incomeCo) {
        this.incomeCo = incomeCo;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rcuId);
        dest.writeString(this.rateCouponNm);
        dest.writeString(this.addRate);
        // Each int is written with writeInt at its own position, so the reader must call readInt
        // at exactly that position. A readString there would misalign every field after it.
        dest.writeInt(this.addRateDays);
        dest.writeString(this.minInvestAmt);
        dest.writeString(this.rateDesc);
        dest.writeString(this.useEndDts);
        dest.writeInt(this.urgentLevel);
        dest.writeString(this.incomeCo);
        dest.writeString(this.useChannel);
        dest.writeString(this.overdue);
        dest.writeString(this.useYn);
        dest.writeString(this.useDesc);
    }

    /**
     * Leaves the strings null and both ints 0 until the setters fill them.
     */
    public JiaXiQuanDao() {
    }

    /**
     * Reads in write order: three strings, an int, three strings, an int, then five strings.
     */
    protected JiaXiQuanDao(Parcel in) {
        this.rcuId = in.readString();
        this.rateCouponNm = in.readString();
        this.addRate = in.readString();
        this.addRateDays = in.readInt();
        this.minInvestAmt = in.readString();
        this.rateDesc = in.readString();
        this.useEndDts = in.readString();
        this.urgentLevel = in.readInt();
        this.incomeCo = in.readString();
        this.useChannel = in.readString();
        this.overdue = in.readString();
        this.useYn = in.readString();
        this.useDesc = in.readString();
    }

    public static final Parcelable.Creator<JiaXiQuanDao> CREATOR = new Parcelable.Creator<JiaXiQuanDao>() {
        @Override
        public JiaXiQuanDao createFromParcel(Parcel source) {
            return new JiaXiQuanDao(source);
        }

        @Override
        public JiaXiQuanDao[] newArray(int size) {
            return new JiaXiQuanDao[size];
        }
    };
}
