// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a circle kept by the stand-in map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private final String id;
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;
    private Object tag;

    /**
     * The options' z-index, clickability and stroke pattern are not kept here, unlike the SDK
     * circle, which keeps and applies them.
     */
    public Circle(GoogleMap map, String id, CircleOptions o) {
        this.map = map;
        this.id = id;
        center = o.a;
        radius = o.b;
        strokeWidth = o.c;
        strokeColor = o.d;
        fillColor = o.e;
        visible = o.g;
    }

    public String getId() { return id; }
    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public float getStrokeWidth() { return strokeWidth; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { map.remove(this); }
}
