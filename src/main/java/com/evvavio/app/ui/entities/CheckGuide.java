/*
 * Carries a guide status code and a page address, and passes them between components as a
 * Parcelable. The four string constants name the guideStatus codes. writeToParcel and the Parcel
 * constructor must both handle guideStatus first and url second.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class CheckGuide implements Parcelable {
    /**
     * guideStatus*
        0、正常，无需迁移
         1 老用户需要迁移
         2 老用户需要开户
         3 新用户需要开户

     */
    private String guideStatus;
    /**
     * 调用页面*
     */
    private String url;

    public String getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(String guideStatus) {
        this.guideStatus = guideStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Codes for guideStatus, compared as strings. NONE is 0, which means no step is needed.
     */
    public static final String NONE ="0";
    public static final String OLD_MOVE ="1";
    public static final String OLD_OPEN ="2";
    public static final String NEW_OPEN ="3";

    /**
     * Writes guideStatus, then url. The Parcel constructor reads them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guideStatus);
        dest.writeString(this.url);
    }

    public CheckGuide() {
    }

    /**
     * Reads guideStatus and then url. Swapping the two reads would put the address in the status.
     */
    protected CheckGuide(Parcel in) {
        this.guideStatus = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CheckGuide> CREATOR = new Parcelable.Creator<CheckGuide>() {
        @Override
        public CheckGuide createFromParcel(Parcel source) {
            return new CheckGuide(source);
        }

        @Override
        public CheckGuide[] newArray(int size) {
            return new CheckGuide[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
