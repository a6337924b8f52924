/*
 * Marker settings read by MapAdapter.addMarker, where null fields are skipped and icon takes
 * priority over iconResId.
 */
package app.map

import android.graphics.Bitmap
import android.location.Location

data class SomeMarkerOptions(
    val icon: Bitmap?,
    var iconResId: Int?,
    val position: Location,
    val anchorU: Float?,
    val anchorV: Float?,
    val zIndex: Int?,
    val flat: Boolean?
)
