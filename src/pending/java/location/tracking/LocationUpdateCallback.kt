/*
 * Turns each location in a fused-location result into an asynchronous report. A single runs
 * MultiTaskCallable with the tracker's constants on the io scheduler, and its result is dispatched
 * to a LocationReportTask, with errors sent to RxHolder.errorConsumer.
 */
package location.tracking

import android.content.Context
import app.RxHolder
import app.tasks.MultiTaskCallable
import app.ui2.DispatchingCallback
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.reactivex.schedulers.Schedulers
import observers.HistoryItemKey
import report.LocationReportTask
import singles.CallableSingle

class LocationUpdateCallback(private val tracker: LocationTracker, private val context: Context): LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        for (location in result.locations) {
            val single = CallableSingle(MultiTaskCallable(7, tracker.constants, location))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            val observer = HistoryItemKey(
                DispatchingCallback(
                    LocationReportTask(
                        tracker,
                        location,
                        context,
                        8
                    ), 3
                ), RxHolder.errorConsumer)
            single.subscribe(observer)
            // Registering the observer lets the tracker cancel in-flight reports when it stops or
            // restarts.
            tracker.disposables.add(observer)
        }
    }
}
