package app.location

import android.content.Context
import app.listeners.LocationFixCheck
import com.google.android.gms.location.LocationResult
import cu.i
import h2.AcceptedFixPublisher
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class LocationUpdateCallback(
    val tracker: LocationTracker,
    val context: Context,
) : com.google.android.gms.location.LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Each location gets its own Single on the io scheduler, and its observer joins
        // tracker.disposables, which onStart and stopUpdates call clear() on.
        for (it in locationResult.locations) {
            val single = i(LocationFixCheck(10, tracker.config, it))
                .e(Schedulers.io())
                .b(Schedulers.io())
            val observer = ConsumerSingleObserver(up.b_2(AcceptedFixPublisher(tracker, it, context, 13), 3), Functions.ON_ERROR_MISSING)
            single.c(observer)
            tracker.disposables.add(observer)
        }
    }
}
