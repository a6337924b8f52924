// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a dash, dot or gap of a stroke pattern.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatternItem implements Parcelable {
    public static final Parcelable.Creator<PatternItem> CREATOR = new Parcelable.Creator<PatternItem>() {
        @Override public PatternItem createFromParcel(Parcel p) { return new PatternItem(p.readInt(), p.readFloat()); }
        @Override public PatternItem[] newArray(int size) { return new PatternItem[size]; }
    };

    public final int type;
    public final float length;

    public PatternItem(int type, float length) {
        this.type = type;
        this.length = length;
    }

    @Override public int describeContents() { return 0; }
    /**
     * The type and length are written as raw values, unlike the SDK's SafeParcelable layout.
     */
    @Override public void writeToParcel(Parcel p, int flags) { p.writeInt(type); p.writeFloat(length); }
}
