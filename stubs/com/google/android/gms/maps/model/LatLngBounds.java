// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a latitude/longitude rectangle.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngBounds implements Parcelable {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        // Reads two LatLng parcels in turn, south-west first, matching writeToParcel; the SDK
        // class instead uses a SafeParcelable layout, so its parcels and these are not
        // interchangeable.
        @Override public LatLngBounds createFromParcel(Parcel p) {
            return new LatLngBounds(LatLng.CREATOR.createFromParcel(p), LatLng.CREATOR.createFromParcel(p));
        }
        @Override public LatLngBounds[] newArray(int size) { return new LatLngBounds[size]; }
    };

    public final LatLng southwest;
    public final LatLng northeast;
    public final LatLng a;
    public final LatLng b;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude (" + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
        this.a = southwest;
        this.b = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LatLng getCenter() {
        double lat = (southwest.latitude + northeast.latitude) / 2;
        double east = northeast.longitude;
        double west = southwest.longitude;
        if (west > east) east += 360.0;
        return new LatLng(lat, (west + east) / 2);
    }

    public boolean contains(LatLng p) {
        boolean lat = southwest.latitude <= p.latitude && p.latitude <= northeast.latitude;
        double w = southwest.longitude, e = northeast.longitude, x = p.longitude;
        boolean lng = w <= e ? (w <= x && x <= e) : (w <= x || x <= e);
        return lat && lng;
    }

    @Override public boolean equals(Object o) {
        return o instanceof LatLngBounds && southwest.equals(((LatLngBounds) o).southwest) && northeast.equals(((LatLngBounds) o).northeast);
    }
    @Override public int hashCode() { return southwest.hashCode() * 31 + northeast.hashCode(); }
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel p, int flags) { southwest.writeToParcel(p, flags); northeast.writeToParcel(p, flags); }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng p) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            double x = p.longitude;
            if (Double.isNaN(west)) {
                west = x;
                east = x;
            } else if (!(west <= east ? (west <= x && x <= east) : (west <= x || x <= east))) {
                // Widen to whichever side needs the smaller step.
                if (((west - x) + 360.0) % 360.0 < ((x - east) + 360.0) % 360.0) west = x; else east = x;
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
