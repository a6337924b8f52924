// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): which way a panorama looks.
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaOrientation {
    public final float tilt;
    public final float bearing;

    public StreetViewPanoramaOrientation(float tilt, float bearing) {
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
