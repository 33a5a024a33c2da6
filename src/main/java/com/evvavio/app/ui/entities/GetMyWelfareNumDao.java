/*
 * Holds five string values (three counts, a share message and its link) and lets Android carry
 * them between components as a Parcelable. The setters and the no-arg constructor fill an
 * instance, and writeToParcel flattens the fields in a fixed order. CREATOR then rebuilds a copy
 * through the Parcel constructor, which must read that same order back.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMyWelfareNumDao implements Parcelable {
    private static final long serialVersionUID = 2678176191160339633L;
    /**
     * 红包个数
     */
    private String hbCnt;
    /**
     * 加息券个数
     */
    private String jxqCnt;
    /**
     * 加息乐个数
     */
    private String jxlCnt;
    /**
     * 分享福利语句
     */
    private String shareWelfareMsg;
    /**
     * 分享福利调转链接
     */
    private String shareWelfareUrl;

    public String getHbCnt() {
        return hbCnt;
    }

    public void setHbCnt(String hbCnt) {
        this.hbCnt = hbCnt;
    }

    public String getJxqCnt() {
        return jxqCnt;
    }

    public void setJxqCnt(String jxqCnt) {
        this.jxqCnt = jxqCnt;
    }

    public String getJxlCnt() {
        return jxlCnt;
    }

    public void setJxlCnt(String jxlCnt) {
        this.jxlCnt = jxlCnt;
    }

    public String getShareWelfareMsg() {
        return shareWelfareMsg;
    }

    public void setShareWelfareMsg(String shareWelfareMsg) {
        this.shareWelfareMsg = shareWelfareMsg;
    }

    public String getShareWelfareUrl() {
        return shareWelfareUrl;
    }

    public void setShareWelfareUrl(String shareWelfareUrl) {
        this.shareWelfareUrl = shareWelfareUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes only strings and holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five fields go out in declaration order, and the Parcel constructor reads them back
        // in exactly this sequence. Adding or reordering a field here needs the matching change
        // there, or values land in the wrong fields.
        dest.writeString(hbCnt);
        dest.writeString(jxqCnt);
        dest.writeString(jxlCnt);
        dest.writeString(shareWelfareMsg);
        dest.writeString(shareWelfareUrl);
    }

    /**
     * Leaves every field null until the setters run.
     */
    public GetMyWelfareNumDao() {
    }

    /**
     * Mirrors writeToParcel field for field, so a null written there comes back as null here.
     */
    protected GetMyWelfareNumDao(Parcel in) {
        this.hbCnt = in.readString();
        this.jxqCnt = in.readString();
        this.jxlCnt = in.readString();
        this.shareWelfareMsg = in.readString();
        this.shareWelfareUrl = in.readString();
    }

    public static final Creator<GetMyWelfareNumDao> CREATOR = new Creator<GetMyWelfareNumDao>() {
        @Override
        public GetMyWelfareNumDao createFromParcel(Parcel source) {
            return new GetMyWelfareNumDao(source);
        }

        @Override
        public GetMyWelfareNumDao[] newArray(int size) {
            return new GetMyWelfareNumDao[size];
        }
    };
}
