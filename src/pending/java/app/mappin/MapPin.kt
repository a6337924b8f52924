/*
 * Pairs a map item with the optional view drawn for it.
 */
package app.mappin

import app.model.Mappable
import com.brilabex.garvivo.android.main.dashboard.MapPinView

data class MapPin(
        var mappable: Mappable,
        val mapPinView: MapPinView? = null
)
