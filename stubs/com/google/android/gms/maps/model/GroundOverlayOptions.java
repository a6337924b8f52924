// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): an image laid on the map (a..l are the minified field names).
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    public BitmapDescriptor a;
    public LatLng b;
    public float c;
    public float d;
    public LatLngBounds e;
    public float f;
    public float g;
    public boolean h = true;
    public float i;
    public float j = 0.5f;
    public float k = 0.5f;
    public boolean l;

    public GroundOverlayOptions(int unused) {
    }
}
