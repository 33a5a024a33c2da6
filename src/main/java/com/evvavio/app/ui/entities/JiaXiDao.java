/*
 * Five string fields describing a rate boost, made Parcelable so the object can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: name, value, percent, time, date. A new field has to go at the same position in both.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加息收益信息：名称、预期加息收益、加息比例、加息天数、加息日期
 */
public class JiaXiDao implements Parcelable {
    private String name;
    private String value;
    private String percent;
    private String time;
    private String date;

    public JiaXiDao() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. Any mismatch would shift every later
     * value into the wrong field.
     */
    protected JiaXiDao(Parcel in) {
        name = in.readString();
        value = in.readString();
        percent = in.readString();
        time = in.readString();
        date = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel.
     */
    public static final Creator<JiaXiDao> CREATOR = new Creator<JiaXiDao>() {
        @Override
        public JiaXiDao createFromParcel(Parcel in) {
            return new JiaXiDao(in);
        }

        @Override
        public JiaXiDao[] newArray(int size) {
            return new JiaXiDao[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(percent);
        dest.writeString(time);
        dest.writeString(date);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * date has a getter but no setter, so only the Parcel constructor sets it.
     */
    public String getDate() {
        return date;
    }
}
