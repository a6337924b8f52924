// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a line's width and colours.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StrokeStyle implements Parcelable {
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new Parcelable.Creator<StrokeStyle>() {
        @Override public StrokeStyle createFromParcel(Parcel p) {
            // The stamp is not parcelled, so a style read back has a null stamp, where the library
            // keeps it.
            return new StrokeStyle(p.readFloat(), p.readInt(), p.readInt(), p.readInt() != 0, null);
        }
        @Override public StrokeStyle[] newArray(int size) { return new StrokeStyle[size]; }
    };

    public final float width;
    public final int fromColor;
    public final int toColor;
    public final boolean isVisible;
    public final StampStyle stamp;

    public StrokeStyle(float width, int fromColor, int toColor, boolean isVisible, StampStyle stamp) {
        this.width = width;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.isVisible = isVisible;
        this.stamp = stamp;
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel p, int flags) {
        p.writeFloat(width);
        p.writeInt(fromColor);
        p.writeInt(toColor);
        p.writeInt(isVisible ? 1 : 0);
    }
}
