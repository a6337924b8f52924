// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): how a marker is placed (a..i are the minified field names).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng a;
    public String b;
    public String c;
    public BitmapDescriptor d;
    public float e = 0.5f;
    public float f = 1f;
    public float h;
    public boolean i;
    public boolean visible = true;

    public MarkerOptions position(LatLng position) { a = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { d = icon; return this; }
    public MarkerOptions title(String title) { b = title; return this; }
    public MarkerOptions anchor(float u, float v) { e = u; f = v; return this; }
    public MarkerOptions rotation(float rotation) { h = rotation; return this; }
    public MarkerOptions flat(boolean flat) { i = flat; return this; }
}
