package bq

import app.events.LatLng2
import com.brilabex.garvivo.android.data.model.Zone

/** The zone panel's opening animation: the zone, where it was tapped and the buttons' height. */
data class ZoneAnimationData(val zone: Zone?, val location: LatLng2, val buttonsHeight: Int)
