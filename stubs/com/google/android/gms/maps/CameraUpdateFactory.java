// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): builds camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> with(map.getCameraPosition(), target, map.getCameraPosition().zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> with(map.getCameraPosition(), target, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> with(map.getCameraPosition(), map.getCameraPosition().target, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(map -> with(map.getCameraPosition(), map.getCameraPosition().target, map.getCameraPosition().zoom + amount));
    }

    /**
     * Pixels go straight onto the Mercator point, ignoring bearing and tilt, unlike the real map,
     * which scrolls in screen directions.
     */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            double scale = Projection.worldSize(c.zoom);
            double x = Projection.mercatorX(c.target.longitude) + xPixel / scale;
            double y = Projection.mercatorY(c.target.latitude) + yPixel / scale;
            return with(c, new LatLng(Projection.latitude(y), Projection.longitude(x)), c.zoom);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int[] size = map.size();
            return fit(bounds, size[0], size[1], padding);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(bounds, width, height, padding));
    }

    private static CameraPosition fit(LatLngBounds b, int width, int height, int padding) {
        double dx = Projection.mercatorX(b.northeast.longitude) - Projection.mercatorX(b.southwest.longitude);
        if (dx < 0) dx += 1;
        double dy = Projection.mercatorY(b.southwest.latitude) - Projection.mercatorY(b.northeast.latitude);
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        double zx = dx > 0 ? Math.log(w / (256 * dx)) / Math.log(2) : 21;
        double zy = dy > 0 ? Math.log(h / (256 * dy)) / Math.log(2) : 21;
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zx, zy)));
        return new CameraPosition(b.getCenter(), zoom, 0f, 0f);
    }

    /**
     * Zoom is clamped here to a fixed 2 to 21, not to the map's min and max zoom preferences as
     * the real map does.
     */
    private static CameraPosition with(CameraPosition c, LatLng target, float zoom) {
        return new CameraPosition(target, Math.max(2, Math.min(21, zoom)), c.tilt, c.bearing);
    }
}
