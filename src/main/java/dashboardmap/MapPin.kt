package dashboardmap

import app.mapitems.Mappable
import com.brilabex.garvivo.android.main.dashboard.MapPinView

/**
 * @mappable @nonNull
 * @mapPinView @nullable
 */
data class MapPin(
    var mappable: Mappable,
    val mapPinView: MapPinView? = null
)
