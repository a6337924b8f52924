/*
 * Lifecycle observer that requests fused location updates at a 10000 ms interval on start and
 * removes them on stop. Each batch goes to LocationUpdateCallback, whose report subscriptions
 * collect in disposables; both stop and a new start clear them. Requests and removals are posted
 * to a main-looper handler, and updates are delivered on the main looper.
 */
package location.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import disposal.CompositeDisposable
import subjects.PublishSubject

class LocationTracker(context: Context) : DefaultLifecycleObserver {
    val subject: PublishSubject<Location> = PublishSubject.create()
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private val handler = Handler(Looper.getMainLooper())
    val constants: LocationConstants = LocationConstants()
    val callback: LocationUpdateCallback = LocationUpdateCallback(this, context)
    val disposables = CompositeDisposable()

    fun stopUpdates() {
        disposables.clear()
        handler.post { fusedClient.removeLocationUpdates(callback) }
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        // Drops report subscriptions left from an earlier start before requesting updates again.
        disposables.clear()
        handler.post {
            fusedClient.requestLocationUpdates(
                LocationRequest.Builder(10000L).build(),
                callback,
                Looper.getMainLooper()
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        stopUpdates()
    }
}
