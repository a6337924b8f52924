// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): the end of a line.
package com.google.android.gms.maps.model;

public class Cap {
    public final int type;
    public final BitmapDescriptor bitmapDescriptor;
    public final Float refWidth;

    public Cap(int type, BitmapDescriptor bitmapDescriptor, Float refWidth) {
        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.refWidth = refWidth;
    }
}
