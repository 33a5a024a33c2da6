/*
 * A mutable circle, a center at x and y plus a radius, that can be copied and sent through a
 * Parcel.
 */
package com.evvavio.app.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

public class CirclePoint implements Parcelable {
    public float x;
    public float y;
    public float radius;

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written as three floats in the same order the Parcel constructor reads them; changing
        // one order without the other swaps values.
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(radius);
    }

    public static final Creator<CirclePoint> CREATOR = new Creator<CirclePoint>() {
        @Override
        public CirclePoint createFromParcel(Parcel source) {
            return new CirclePoint(source);
        }

        @Override
        public CirclePoint[] newArray(int size) {
            return new CirclePoint[size];
        }
    };

    public CirclePoint() {
    }

    public CirclePoint(CirclePoint copy) {
        this.x = copy.x;
        this.y = copy.y;
        this.radius = copy.radius;
    }

    protected CirclePoint(Parcel source) {

        x = source.readFloat();
        y = source.readFloat();
        radius = source.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites this instance in place, while the copy constructor makes a new one.
     */
    public void copyFrom(CirclePoint other) {
        this.x = other.x;
        this.y = other.y;
        this.radius = other.radius;
    }
}
