package app.map

import android.graphics.Point
import geo.LocationUtils
import maps.MapProjection

public class ProjectionAdapter(public val projection: MapProjection?) : ScreenProjection() {
    public fun toScreenPoint(position: GeoPoint): Point? {
        // The result is null when no projection was supplied.
        return projection?.toScreenLocation(LocationUtils.toLatLng(position))
    }
}
