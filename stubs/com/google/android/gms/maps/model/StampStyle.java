// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): an image stamped along a line.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no image; parcelling writes and reads nothing.
 */
public class StampStyle implements Parcelable {
    public static final Parcelable.Creator<StampStyle> CREATOR = new Parcelable.Creator<StampStyle>() {
        @Override public StampStyle createFromParcel(Parcel p) { return new StampStyle(); }
        @Override public StampStyle[] newArray(int size) { return new StampStyle[size]; }
    };

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel p, int flags) { }
}
