/*
 * Carries a product type, product id and invest amount between Android components as a Parcelable.
 * It is built only through the three-argument constructor or from a parcel.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class HongBaoFrom implements Parcelable{
    /**
     * Two type code strings; the constructor stores whatever productType it is given without
     * comparing it to these.
     */
    public static final String ZHITOU = "1";
    public static final String YINDINGBAO = "2";

    private String productType;
    private String productId;
    private String investAmt;

    /**
     * Argument order is type, id, amount, which differs from the parcel order of id, type, amount,
     * so edits to one path must not assume the other's order.
     */
    public HongBaoFrom(String productType, String productId, String investAmt) {
        this.productType = productType;
        this.productId = productId;
        this.investAmt = investAmt;
    }

    public String getInvestAmt() {
        return investAmt;
    }

    public void setInvestAmt(String investAmt) {
        this.investAmt = investAmt;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id before type, and the Parcel constructor reads in the same id, type, amount
        // order, so both must change together.
        dest.writeString(this.productId);
        dest.writeString(this.productType);
        dest.writeString(this.investAmt);
    }

    protected HongBaoFrom(Parcel in) {
        this.productId = in.readString();
        this.productType = in.readString();
        this.investAmt = in.readString();
    }

    public static final Creator<HongBaoFrom> CREATOR = new Creator<HongBaoFrom>() {
        @Override
        public HongBaoFrom createFromParcel(Parcel source) {
            return new HongBaoFrom(source);
        }

        @Override
        public HongBaoFrom[] newArray(int size) {
            return new HongBaoFrom[size];
        }
    };
}
