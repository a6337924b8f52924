/*
 * Holds the start point and event streams for a staged zoom sequence. lastGpsSent is computed
 * once, when the object is built, from stored preferences or the device's last known location.
 * Each zoom change from STEP_1 to STEP_3 emits that same point paired with the next level on
 * stepSubject. Reaching STEP_4 instead emits true on finishSubject and then on completeSubject.
 */
package wellenor

import android.support.v4.media.a_2
import au.d_2
import com.brilabex.garvivo.android.App
import device.DeviceInfo
import location.LocationMapper
import app.map.GeoPoint

class ZoomController {

    val lastGpsSent = App.getInstance().settings.preferences.run {
        val lat = getFloat("LastGpsSentLat", 0f)
        val lng = getFloat("LastGpsSentLng", 0f)
        // A stored value of exactly 0 in either coordinate counts as unset (0f is also the default
        // for a missing key), so a point on the equator or prime meridian falls back to the device
        // location.
        if (lat != 0f && lng != 0f) {
            GeoPoint(lat, lng)
        } else {
            LocationMapper.toGeoPoint(DeviceInfo.lastKnownLocation(App.getInstance()))
        }
    }

    val startSubject: d_2<Boolean> = a_2.c("create(...)")
    val completeSubject: d_2<Boolean> = a_2.c("create(...)")
    val pauseSubject: d_2<Boolean> = a_2.c("create(...)")
    val finishSubject: d_2<Boolean> = a_2.c("create(...)")
    val cancelSubject: d_2<Boolean> = a_2.c("create(...)")

    val stepSubject: d_2<Pair<GeoPoint, ZoomLevel>> = a_2.c("create(...)")

    fun onZoomChanged(zoom:ZoomLevel) {
        when (zoom) {
            // For example, STEP_1 emits (lastGpsSent, STEP_2); the point never changes, only the
            // level advances.
            ZoomLevel.STEP_1 -> stepSubject.onNext(Pair(lastGpsSent, ZoomLevel.STEP_2))
            ZoomLevel.STEP_2 -> stepSubject.onNext(Pair(lastGpsSent, ZoomLevel.STEP_3))
            ZoomLevel.STEP_3 -> stepSubject.onNext(Pair(lastGpsSent, ZoomLevel.STEP_4))
            ZoomLevel.STEP_4 -> {
                finishSubject.onNext(true)
                completeSubject.onNext(true)
            }
        }
    }
}
