// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a latitude/longitude pair (a, b are the minified names of the same fields).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override public LatLng createFromParcel(Parcel p) { return new LatLng(p.readDouble(), p.readDouble()); }
        @Override public LatLng[] newArray(int size) { return new LatLng[size]; }
    };

    public final double latitude;
    public final double longitude;
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        this.longitude = (-180.0 <= longitude && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.a = this.latitude;
        this.b = this.longitude;
    }

    @Override public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }
    @Override public int hashCode() { return Double.hashCode(latitude) * 31 + Double.hashCode(longitude); }
    @Override public String toString() { return "lat/lng: (" + latitude + "," + longitude + ")"; }
    @Override public int describeContents() { return 0; }
    /**
     * Parcels hold only the two raw doubles here, while the SDK's LatLng writes a SafeParcelable
     * layout, so parcels from one cannot be read by the other.
     */
    @Override public void writeToParcel(Parcel p, int flags) { p.writeDouble(latitude); p.writeDouble(longitude); }
}
