// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): the four corners the camera sees (a..e are the minified names).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisibleRegion implements Parcelable {
    public static final Parcelable.Creator<VisibleRegion> CREATOR = new Parcelable.Creator<VisibleRegion>() {
        @Override public VisibleRegion createFromParcel(Parcel p) {
            LatLng nl = LatLng.CREATOR.createFromParcel(p), nr = LatLng.CREATOR.createFromParcel(p);
            LatLng fl = LatLng.CREATOR.createFromParcel(p), fr = LatLng.CREATOR.createFromParcel(p);
            return new VisibleRegion(nl, nr, fl, fr, LatLngBounds.CREATOR.createFromParcel(p));
        }
        @Override public VisibleRegion[] newArray(int size) { return new VisibleRegion[size]; }
    };

    public final LatLng nearLeft, nearRight, farLeft, farRight;
    public final LatLngBounds latLngBounds;
    public final LatLng a, b, c, d;
    public final LatLngBounds e;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = a = nearLeft;
        this.nearRight = b = nearRight;
        this.farLeft = c = farLeft;
        this.farRight = d = farRight;
        this.latLngBounds = e = latLngBounds;
    }

    @Override public int describeContents() { return 0; }
    /**
     * Writes the near-left, near-right, far-left and far-right corners, then the bounds, as raw
     * LatLng parcels, unlike the SDK's SafeParcelable layout; the CREATOR reads them back in this
     * order.
     */
    @Override public void writeToParcel(Parcel p, int flags) {
        nearLeft.writeToParcel(p, flags);
        nearRight.writeToParcel(p, flags);
        farLeft.writeToParcel(p, flags);
        farRight.writeToParcel(p, flags);
        latLngBounds.writeToParcel(p, flags);
    }
}
