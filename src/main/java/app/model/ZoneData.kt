/*
 * Pairs an optional Zone with a GeoPoint center and integer padding.
 */
package app.model

import app.map.GeoPoint
import com.brilabex.garvivo.android.data.model.Zone

data class ZoneData(
    val zone: Zone?,
    val center: GeoPoint,
    val padding: Int
)
