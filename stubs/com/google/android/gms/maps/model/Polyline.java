// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a line kept by the stand-in map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;
import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final GoogleMap map;
    private final String id;
    private List<LatLng> points;
    /**
     * Width and colour are fixed when the line is made here; the SDK polyline lets both change
     * through setters.
     */
    private final float width;
    private final int color;
    private boolean visible = true;

    public Polyline(GoogleMap map, String id, PolylineOptions o) {
        this.map = map;
        this.id = id;
        points = new ArrayList<>(o.a);
        width = o.b;
        color = o.c;
    }

    public String getId() { return id; }
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void remove() { map.remove(this); }
}
