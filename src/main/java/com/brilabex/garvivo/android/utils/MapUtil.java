package com.brilabex.garvivo.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.common.model.Zone;

public class MapUtil {

    /** Screen ratio of zone diameter to zooming */
    public static final float ZONE_OVERLAY_SCREEN_RATIO = 0.8F;

    private static final int EARTH_RADIUS = 6371009;
    /**
     * This equals 2π × EARTH_RADIUS, so one degree of latitude is about 111,195 m.
     */
    private static final double EARTH_CIRCUMFERENCE = 4.003023014070891E07;

    /**
     * Get smaller side of display size in pixels
     */
    @SuppressLint("NewApi")
    public static int getScreenSize(Activity activity) {
        Rect size = new Rect();
        activity.getWindowManager().getDefaultDisplay().getRectSize(size);
        return Math.min(size.width(), size.height());
    }

    public static Bitmap getZoneBitmap(Activity activity, Zone.ZoneType type) {
        // Capped at 640 px a side, so the ARGB_8888 bitmap stays at most 640 × 640 × 4 = 1,638,400
        // bytes.
        final int size = Math.min(640, getScreenSize(activity));
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = getGradientDrawable(activity, size, type);
        drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
        Canvas cv = new Canvas(bmp);
        drawable.draw(cv);
        return bmp;
    }

    public static Drawable getGradientDrawable(Context ctx, int size, Zone.ZoneType type) {
        int bgColor;
        // Any other type, null included, gets the geofence colour.
        if (type == Zone.ZoneType.SAFE)
            bgColor = ctx.getResources().getColor(R.color.Zone_Safe);
        else if (type == Zone.ZoneType.UNSAFE)
            bgColor = ctx.getResources().getColor(R.color.Zone_Unsafe);
        else
            bgColor = ctx.getResources().getColor(R.color.Zone_Geofence);

        // A radial gradient runs from a transparent centre to the zone colour at its rim. Masking
        // keeps RGB and caps alpha, so an opaque colour ends at alpha 0x3F.
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        Color.TRANSPARENT,
                        bgColor & 0x00FFFFFF,
                        bgColor & 0x3FFFFFFF
                });
        gradient.setShape(GradientDrawable.OVAL);
        gradient.setSize(size, size);
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradient.setGradientRadius(size / 2);
        return gradient;
    }

    /**
     * @param highlighted Whether the color should be highlighted
     */
    /** The same colours for the current zone model's types. */
    public static int getZoneColor(Context ctx, com.brilabex.garvivo.android.data.model.Zone.ZoneType type, boolean highlighted) {
        return getZoneColor(ctx, type == null ? null : Zone.ZoneType.valueOf(type.name()), highlighted);
    }

    public static int getZoneColor(Context ctx, Zone.ZoneType type, boolean highlighted) {
        int bgColor;
        if (type == Zone.ZoneType.SAFE)
            bgColor = ctx.getResources().getColor(R.color.Zone_Safe);
        else if (type == Zone.ZoneType.UNSAFE)
            bgColor = ctx.getResources().getColor(R.color.Zone_Unsafe);
        else
            bgColor = ctx.getResources().getColor(R.color.Zone_Geofence);
        // Masking only lowers alpha: an opaque colour becomes 0x4F when highlighted and 0x2F
        // otherwise.
        return bgColor & (highlighted ? 0x4FFFFFFF : 0x2FFFFFFF);
    }

    /**
     * Get latitude delta in degrees for the specified distance
     * @param radius Distance in meters
     */
    public static double getLatDelta(int radius) {
        // Example: 1000 m gives 1000 × 360 / 40,030,230 ≈ 0.008993°.
        return radius * 360.0 / EARTH_CIRCUMFERENCE;
    }

    /**
     * Get longitude delta in degrees for the specified distance at the specified latitude
     * @param lat Latitude
     * @param radius Distance in meters
     */
    public static double getLngDelta(double lat, int radius) {
        // The result grows as cos(lat) shrinks: 1000 m is about 0.008993° at the equator and
        // 0.01799° at 60°. At the poles the divisor reaches zero.
        return radius * 360.0 / (Math.cos(Math.toRadians(lat)) * EARTH_RADIUS * (2 * Math.PI));
    }

    /**
     * Move camera to fit specified zone
     * @param map Map to use
     * @param lat Zone latitude to use as center
     * @param lng Zone longitude to use as center
     * @param radius Zone radius in meters to use
     */
    public static void zoomToZone(GoogleMap map, double lat, double lng, int radius) {
        zoomToZone(map, lat, lng, radius, true, 0, false);
    }

    /**
     * @param map Map to use
     * @param lat Zone latitude to use as center
     * @param lng Zone longitude to use as center
     * @param radius Zone radius in meters to use
     * @param animate Whether to move the map or animate to it
     */
    public static void zoomToZone(GoogleMap map, double lat, double lng, int radius, boolean animate) {
        zoomToZone(map, lat, lng, radius, animate, 0, false);
    }

    /**
     * @param map Map to use
     * @param lat Zone latitude to use as center
     * @param lng Zone longitude to use as center
     * @param radius Zone radius in meters to use
     * @param animate Whether to move the map or animate to it
     * @param yOffset Y offset (positive values are offset to bottom) so zone appears at certain screen height. 0 is
     *                center of the map.
     * @param wide Whether to use wide zoom level to include a lot of area around the zone
     */
    public static void zoomToZone(GoogleMap map, double lat, double lng, int radius, boolean animate, int yOffset, boolean wide) {
        // get zone bounds
        double dist = MapUtil.getLngDelta(lat, radius) / ZONE_OVERLAY_SCREEN_RATIO * (wide ? 3 : 1);
        // The half-width is the zone radius divided by 0.8, so the diameter fills 80% of the
        // width, and it is tripled when wide. Example: radius 100 m at the equator gives
        // ±0.001124°, a 250 m wide view. The bounds have no latitude span, so only the width
        // decides the zoom.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(
                new LatLng(lat, lng - dist),
                new LatLng(lat, lng + dist)
        ), 0);
        // adjust yOffset
        if (yOffset != 0) {
            // To shift the zone on screen, the camera jumps to the target view and the centre is
            // projected. It is moved down by half of yOffset pixels and converted back to a
            // latitude. Then the previous camera is restored and the bounds are rebuilt around
            // that latitude.
            CameraUpdate previousCamera = CameraUpdateFactory.newCameraPosition(map.getCameraPosition());
            map.moveCamera(update);
            Point point = map.getProjection().toScreenLocation(new LatLng(lat, lng));
            point.y += yOffset / 2;
            lat = map.getProjection().fromScreenLocation(point).latitude;
            map.moveCamera(previousCamera);
            update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(
                    new LatLng(lat, lng - dist),
                    new LatLng(lat, lng + dist)
            ), 0);
        }
        // update camera
        if (animate) {
            map.animateCamera(update);
        }
        else {
            map.moveCamera(update);
        }
    }

    /**
     * Get zone diameter for current map view
     * @param map Map
     * @param wide Whether wide zoom is used
     * @return Zone diameter in meters
     */
    public static int getZoneDiameter(GoogleMap map, boolean wide) {
        // Average longitude span of the near and far edges of the visible region
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        // Averaging the near and far edges evens out the span when the map is tilted.
        double dlng = (
                Math.abs(visibleRegion.nearRight.longitude - visibleRegion.nearLeft.longitude) +
                        Math.abs(visibleRegion.farRight.longitude - visibleRegion.farLeft.longitude)) / 2;
        dlng /= (wide ? 3 : 1);
        // This inverts zoomToZone: the 250 m view from that example gives 0.002248° × 0.8 ×
        // 111,195 m ≈ 200 m.
        return (int)Math.round(dlng * ZONE_OVERLAY_SCREEN_RATIO *  // draw delta
                        (Math.cos(Math.toRadians(map.getCameraPosition().target.latitude)) * EARTH_RADIUS * (2 * Math.PI))  // meters
                        / 360.0  // map longitude delta to meters
        );
    }

}
