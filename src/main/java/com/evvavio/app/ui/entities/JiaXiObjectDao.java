/*
 * Describes one selectable item with seven string fields and an isSelected flag, and can cross
 * Android component boundaries as a Parcelable. Identity rests on lcdNo alone: equals and hashCode
 * ignore every other field, including the selection flag. Toggling selection therefore never moves
 * the object within a hash set or map. writeToParcel and the Parcel constructor share one field
 * order that must stay in step.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class JiaXiObjectDao implements Parcelable {

    private String lcdAmt;
    private String prodPeriod;
    private String lcdEndDate;
    private String lcdNo;
    /**
     * Primitive boolean, so it starts false; it travels in the parcel as a single byte after all
     * the strings.
     */
    private boolean isSelected;
    private String lcdNm;
    private String lcdRemainderDays;
    private String lcdRenewYn;

    public String getLcdRenewYn() {
        return lcdRenewYn;
    }

    public void setLcdRenewYn(String lcdRenewYn) {
        this.lcdRenewYn = lcdRenewYn;
    }

    public String getLcdRemainderDays() {
        return lcdRemainderDays;
    }

    public void setLcdRemainderDays(String lcdRemainderDays) {
        this.lcdRemainderDays = lcdRemainderDays;
    }

    public String getLcdNo() {
        return lcdNo;
    }

    public void setLcdNo(String lcdNo) {
        this.lcdNo = lcdNo;
    }

    public String getLcdNm() {
        return lcdNm;
    }

    public void setLcdNm(String lcdNm) {
        this.lcdNm = lcdNm;
    }

    public String getLcdAmt() {
        return lcdAmt;
    }

    public void setLcdAmt(String lcdAmt) {
        this.lcdAmt = lcdAmt;
    }

    public String getProdPeriod() {
        return prodPeriod;
    }

    public void setProdPeriod(String prodPeriod) {
        this.prodPeriod = prodPeriod;
    }

    public String getLcdEndDate() {
        return lcdEndDate;
    }

    public void setLcdEndDate(String lcdEndDate) {
        this.lcdEndDate = lcdEndDate;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        JiaXiObjectDao that = (JiaXiObjectDao) o;

        // Null-aware comparison of lcdNo: two nulls count as equal, and null against non-null is
        // unequal. For example, two items with lcdNo "A" and different lcdAmt values are equal.
        return !(lcdNo != null ? !lcdNo.equals(that.lcdNo) : that.lcdNo != null);

    }

    @Override
    public int hashCode() {
        // Hashes only lcdNo, matching equals, and gives 0 when it is null, so items with a null
        // lcdNo all hash alike.
        return lcdNo != null ? lcdNo.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lcdAmt);
        dest.writeString(this.prodPeriod);
        dest.writeString(this.lcdEndDate);
        dest.writeString(this.lcdNo);
        dest.writeString(this.lcdNm);
        dest.writeString(this.lcdRemainderDays);
        dest.writeString(this.lcdRenewYn);
        // Encodes the flag as 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public JiaXiObjectDao() {
    }

    /**
     * Reads in the order writeToParcel wrote: seven strings, then the selection byte.
     */
    protected JiaXiObjectDao(Parcel in) {
        this.lcdAmt = in.readString();
        this.prodPeriod = in.readString();
        this.lcdEndDate = in.readString();
        this.lcdNo = in.readString();
        this.lcdNm = in.readString();
        this.lcdRemainderDays = in.readString();
        this.lcdRenewYn = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<JiaXiObjectDao> CREATOR = new Creator<JiaXiObjectDao>() {
        @Override
        public JiaXiObjectDao createFromParcel(Parcel source) {
            return new JiaXiObjectDao(source);
        }

        @Override
        public JiaXiObjectDao[] newArray(int size) {
            return new JiaXiObjectDao[size];
        }
    };

    @Override
    public String toString() {
        return "JiaXiObjectDao{" +
                ", lcdAmt='" + lcdAmt + '\'' +
                ", prodPeriod='" + prodPeriod + '\'' +
                ", lcdEndDate='" + lcdEndDate + '\'' +
                ", lcdNo='" + lcdNo + '\'' +
                ", lcdNm='" + lcdNm + '\'' +
                ", lcdRemainderDays='" + lcdRemainderDays + '\'' +
                ", lcdRenewYn='" + lcdRenewYn + '\'' +
                ", isSelected='" + isSelected + '}';
    }
}
