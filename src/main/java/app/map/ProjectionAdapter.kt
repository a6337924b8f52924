/*
 * Converts a GeoPoint to a screen pixel Point through the wrapped Google Maps Projection. The
 * result is null when no projection is held.
 */
package app.map

import android.graphics.Point
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

public class ProjectionAdapter(public val projection: Projection?) : ScreenProjection() {
    public fun toScreenPoint(position: GeoPoint): Point? {
        return projection?.toScreenLocation(LatLng(position.latitude, position.longitude))
    }
}
