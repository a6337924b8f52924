/*
 * Carries marker settings; addMarker leaves options unset where the optional fields it reads are
 * null.
 */
package app.events

import android.graphics.Bitmap
import android.location.Location

data class SomeMarkerOptions (
    val icon: Bitmap?,
    var iconResId: Int?,
    val position: Location,
    val anchorU: Float?,
    val anchorV: Float?,
    val zIndex: Int?,
    val flat: Boolean?
)
