/*
 * Fits a member group onto a map of a given pixel size. The constructor takes the members'
 * bounding box, centers on it and picks a zoom level. setZoom recomputes the pixel scale and the
 * top-left offset, and getCoordinates uses those to turn a latitude and longitude into pixels on
 * the map view. Every pixel value depends on the current zoom, so setZoom must run before any
 * pixel conversion.
 */
package com.brilabex.garvivo.android.widget;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.brilabex.garvivo.android.data.model.Member;
import com.brilabex.garvivo.android.data.model.MemberGroup;

public class MapWidgetGroup extends MemberGroup {
    private static final int TILE_SIZE = 256;
    private static final int MAX_ZOOM = 15;

    private int zoom;
    private double centerLat, centerLng, zoomMultiplier;
    private float left, top;
    private int mapWidth, mapHeight;

    public MapWidgetGroup(MemberGroup g, int mapWidth, int mapHeight) {
        super(g);
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        // The bounds start inverted, so the first member with a location sets both its min and
        // max.
        double minLat = 90, maxLat = -90;
        double minLng = 180, maxLng = -180;
        for (Member m : g.getMembers()) {
            double lat = m.getLat(true), lng = m.getLng(true);
            // Members at exactly 0,0 are taken to have no location and do not widen the bounds.
            if (lat == 0 && lng == 0)
                continue;
            maxLat = Math.max(lat, maxLat);
            maxLng = Math.max(lng, maxLng);
            minLat = Math.min(lat, minLat);
            minLng = Math.min(lng, minLng);
        }
        centerLat = (minLat + maxLat) / 2;
        centerLng = (minLng + maxLng) / 2;
        if (getMembers().size() >= 2) {
            setZoom(0);
            // This is the pixel size at zoom 0 plus a 10% margin. For a 10 degree longitude span,
            // 40.74 × 0.1745 × 1.1 gives about 7.8 px.
            float width = (lng2x(maxLng) - lng2x(minLng)) * 1.1f;
            float height = (lat2y(minLat) - lat2y(maxLat)) * 1.1f;
            // The loop doubles the size per zoom level while the doubled size still fits one 256
            // px tile. For the 7.8 px example it goes through 15.6, 31.3, 62.6, 125 and 250, then
            // stops at zoom 5 because 500 exceeds 256.
            while (zoom < MAX_ZOOM && Math.max(width, height) * 2 <= TILE_SIZE) {
                width = width * 2;
                height = height * 2;
                zoom++;
            }
            // The loop backs off one zoom level at a time until the padded box fits inside the map
            // view.
            while (width > mapWidth || height > mapHeight) {
                width = width / 2;
                height = height / 2;
                zoom--;
            }
        } else
            zoom = MAX_ZOOM; //Show max zoom for single member groups
        setZoom(zoom);
    }

    public LatLng getCenter() {
        return new LatLng(centerLat, centerLng);
    }

    public String getCenterToString() {
        return centerLat + "," + centerLng;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        // 40.74366543152521 = TILE_SIZE / (2 * PI)
        zoomMultiplier = (1 << zoom) * 40.74366543152521;
        // left and top are the world pixels of the view's top-left corner, which places the center
        // in the middle of the view.
        left = lng2x(centerLng) - mapWidth / 2;
        top = lat2y(centerLat) - mapHeight / 2;
    }

    public PointF getCoordinates(double lat, double lng) {
        return new PointF(lng2x(lng) - left, lat2y(lat) - top);
    }

    private float lng2x(double lng) {
        return (float)(zoomMultiplier * (Math.toRadians(lng) + Math.PI));
    }

    /**
     * This is the Mercator y, which grows toward the south. That is why the constructor takes the
     * height as y(minLat) minus y(maxLat). At zoom 0 the equator maps to π × 40.74, which is 128.
     */
    private float lat2y(double lat) {
        return (float)(zoomMultiplier * (Math.PI - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2))));
    }
}
