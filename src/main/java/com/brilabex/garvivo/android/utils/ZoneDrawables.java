/*
 * Builds zone visuals from the zone colour resources: SAFE and UNSAFE have their own colours, and
 * every other type falls back to the geofence colour. Both methods choose the colour the same way
 * and then lower its alpha with a bit mask.
 */
package com.brilabex.garvivo.android.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.data.model.Zone;
import com.brilabex.garvivo.android.zone.ZoneActivity;

public class ZoneDrawables {
    /**
     * Returns a size-by-size oval radial gradient with a transparent centre, fading out to the
     * zone colour at low alpha near the edge.
     */
    public static GradientDrawable createZoneGradient(ZoneActivity context, int size, Zone.ZoneType type) {
        int color;
        if (type == Zone.ZoneType.SAFE) {
            color = context.getResources().getColor(R.color.Zone_Safe);
        } else if (type == Zone.ZoneType.UNSAFE) {
            color = context.getResources().getColor(R.color.Zone_Unsafe);
        } else {
            color = context.getResources().getColor(R.color.Zone_Geofence);
        }
        // The mask 0x00FFFFFF clears alpha, so the middle stop has the zone's RGB but is fully
        // transparent. The mask 0x3FFFFFFF turns an opaque colour's alpha 0xFF into 0x3F.
        GradientDrawable bgDraw = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0, color & 16777215, color & 1073741823});
        // Shape 1 is OVAL and gradient type 1 is RADIAL_GRADIENT; the radius of half the size
        // makes the gradient reach the edge.
        bgDraw.setShape(1);
        bgDraw.setSize(size, size);
        bgDraw.setGradientType(1);
        bgDraw.setGradientRadius(size / 2);
        return bgDraw;
    }

    public static int zoneColor(Context context, Zone.ZoneType type, boolean fill) {
        int color;
        if (type == Zone.ZoneType.SAFE) {
            color = context.getResources().getColor(R.color.Zone_Safe);
        } else if (type == Zone.ZoneType.UNSAFE) {
            color = context.getResources().getColor(R.color.Zone_Unsafe);
        } else {
            color = context.getResources().getColor(R.color.Zone_Geofence);
        }
        // The masks are 0x4FFFFFFF and 0x2FFFFFFF, so an opaque colour gets alpha 0x4F for a fill
        // and 0x2F otherwise.
        int alpha = fill ? 1342177279 : 805306367;
        return color & alpha;
    }
}
