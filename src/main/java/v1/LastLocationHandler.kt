package v1

import android.location.Location
import androidx.lifecycle.ProcessLifecycleOwner
import app.location.LocationTracker
import io.reactivex.SingleEmitter

/**
 * Hands the fused last location to the single's emitter. Without a stored fix it starts the
 * tracker's updates and emits the first fresh fix instead.
 */
class LastLocationHandler(@JvmField val tracker: LocationTracker, @JvmField val emitter: SingleEmitter<Any>) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            emitter.onSuccess(location)
            return
        }
        emitter.setDisposable(tracker.subject.firstOrError().subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) }))
        tracker.onStart(ProcessLifecycleOwner.get())
    }
}
