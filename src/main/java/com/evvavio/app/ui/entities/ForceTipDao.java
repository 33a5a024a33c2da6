/*
 * Carries a popup status and message between components as a Parcelable. status holds the code 0
 * or 1 listed on the field, and TURE names the code that means show the popup.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 强制强更提示
 */
public class ForceTipDao implements Parcelable {
    /**
     * 弹框状态*
     *  0：不弹框
     *  1：弹框
     */
    private String status;
    /**
     * 提示信息*
     */
    private String msg;

    /**
     * The string 1, the status value that means show the dialog. status is a String, so compare it
     * with equals.
     */
    public static final String TURE = "1";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.msg);
    }

    public ForceTipDao(){}

    /**
     * Reads status and then msg. Either may come back null if it was written null.
     */
    protected ForceTipDao(Parcel in){
        this.status = in.readString();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<ForceTipDao> CREATOR = new Parcelable.Creator<ForceTipDao>() {
        @Override
        public ForceTipDao createFromParcel(Parcel source) {
            return new ForceTipDao(source);
        }

        @Override
        public ForceTipDao[] newArray(int size) {
            return new ForceTipDao[size];
        }
    };
}
