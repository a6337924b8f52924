// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): how a circle is drawn (a..i are the minified field names).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Visibility, z-index and stroke pattern have no setters in this stub, unlike the SDK class, so
 * they keep their defaults.
 */
public final class CircleOptions {
    public LatLng a;
    public double b;
    public float c = 10f;
    public int d = 0xff000000;
    public int e;
    public float f;
    public boolean g = true;
    public boolean h;
    public List<PatternItem> i;

    public CircleOptions() {
    }

    public CircleOptions(int unused) {
    }

    public CircleOptions center(LatLng center) { a = center; return this; }
    public CircleOptions radius(double radius) { b = radius; return this; }
    public CircleOptions strokeWidth(float width) { c = width; return this; }
    public CircleOptions strokeColor(int color) { d = color; return this; }
    public CircleOptions fillColor(int color) { e = color; return this; }
    public CircleOptions clickable(boolean clickable) { h = clickable; return this; }
}
