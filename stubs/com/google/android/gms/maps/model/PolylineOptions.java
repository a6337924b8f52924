// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): how a line is drawn (a, b, c are the minified points, width, colour).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> a = new ArrayList<>();
    public float b = 10f;
    public int c = 0xff000000;

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) a.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) a.add(p);
        return this;
    }

    public PolylineOptions width(float width) { b = width; return this; }
    public PolylineOptions color(int color) { c = color; return this; }
}
