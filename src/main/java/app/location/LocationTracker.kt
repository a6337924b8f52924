/*
 * Ties location updates to a lifecycle. onStart clears the disposables and posts a start task
 * built with 10_000 and this tracker to the main-thread handler. onStop goes through stopUpdates,
 * which clears the disposables and posts a stop task. LocationUpdateCallback reads config from the
 * tracker and adds its per-fix observers to disposables.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.location.zzbi
import io.reactivex.disposables.CompositeDisposable
import vh.i

class LocationTracker(context: Context) : DefaultLifecycleObserver {
    val subject: io.reactivex.subjects.PublishSubject<android.location.Location> = io.reactivex.subjects.PublishSubject.create()

    init {
        // Read for its class initialisation before the client is built
        i.a
    }

    val fusedLocationClient = zzbi(context)

    val locationCallback = LocationUpdateCallback(this, context)

    val handler = Handler(Looper.getMainLooper())

    val config = TrackerDefaults()

    val disposables = CompositeDisposable()

    fun stopUpdates() {
        // Clearing disposes the per-fix observers added by the callback, but the
        // CompositeDisposable still accepts later additions.
        disposables.clear()
        handler.post(ve.LocationUpdatesStopper(this, 1))
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        // As in stopUpdates, clear() runs on the calling thread before the work is posted.
        disposables.clear()
        handler.post(
            com.google.android.material.datepicker.LocationUpdatesStarter(10_000, this)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        stopUpdates()
    }
}
