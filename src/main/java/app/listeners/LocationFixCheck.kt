package app.listeners

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.location.TrackerDefaults
import com.brilabex.garvivo.android.App
import java.util.concurrent.Callable

/**
 * Kind 10 decides whether a delivered fix is reported. With the location service on, every fix is
 * taken. Otherwise a fix whose accuracy is worse than 150 m is dropped, and so is one older than
 * 10 seconds.
 */
class LocationFixCheck(val kind: Int, val config: TrackerDefaults, val location: Location) : Callable<Any?> {
    override fun call(): Any? {
        val manager = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager != null && manager.isLocationEnabled) return true
        if (location.hasAccuracy() && location.accuracy > 150.0f) return false
        return SystemClock.elapsedRealtime() - location.elapsedRealtimeNanos / 1_000_000 <= 10_000L
    }
}
