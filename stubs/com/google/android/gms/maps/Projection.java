// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): Web Mercator screen mapping for the stand-in map's camera and size.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height, centerX, centerY;

    Projection(CameraPosition camera, int[] size, int[] padding) {
        this.camera = camera;
        width = size[0];
        height = size[1];
        centerX = (padding[0] + width - padding[2]) / 2;
        centerY = (padding[1] + height - padding[3]) / 2;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /**
     * The camera's tilt and bearing are ignored here, so points map as if looking straight down
     * with north up; the SDK projection accounts for both.
     */
    public Point toScreenLocation(LatLng p) {
        double scale = worldSize(camera.zoom);
        double dx = mercatorX(p.longitude) - mercatorX(camera.target.longitude);
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        double dy = mercatorY(p.latitude) - mercatorY(camera.target.latitude);
        return new Point((int) Math.round(centerX + dx * scale), (int) Math.round(centerY + dy * scale));
    }

    public LatLng fromScreenLocation(Point p) {
        double scale = worldSize(camera.zoom);
        double x = mercatorX(camera.target.longitude) + (p.x - centerX) / scale;
        double y = mercatorY(camera.target.latitude) + (p.y - centerY) / scale;
        return new LatLng(latitude(y), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds(nearLeft, farRight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
