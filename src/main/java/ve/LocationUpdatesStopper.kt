package ve

import app.location.LocationTracker

/**
 * Kind 1 stops the tracker's location updates. It is posted to the main thread, so it runs after
 * any request still queued there.
 */
class LocationUpdatesStopper(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val tracker = target as LocationTracker
        tracker.fusedLocationClient.removeLocationUpdates(tracker.locationCallback)
    }
}
