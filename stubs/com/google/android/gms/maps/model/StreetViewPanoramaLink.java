// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a link to a neighbouring panorama.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StreetViewPanoramaLink implements Parcelable {
    public static final Parcelable.Creator<StreetViewPanoramaLink> CREATOR = new Parcelable.Creator<StreetViewPanoramaLink>() {
        @Override public StreetViewPanoramaLink createFromParcel(Parcel p) { return new StreetViewPanoramaLink(p.readString(), p.readFloat()); }
        @Override public StreetViewPanoramaLink[] newArray(int size) { return new StreetViewPanoramaLink[size]; }
    };

    public final String panoId;
    public final float bearing;

    public StreetViewPanoramaLink(String panoId, float bearing) {
        this.panoId = panoId;
        this.bearing = bearing;
    }

    @Override public int describeContents() { return 0; }
    /**
     * Only the raw id string and bearing are parcelled, unlike the SDK's SafeParcelable layout.
     */
    @Override public void writeToParcel(Parcel p, int flags) { p.writeString(panoId); p.writeFloat(bearing); }
}
