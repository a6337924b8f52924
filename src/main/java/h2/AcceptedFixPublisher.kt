package h2

import android.content.Context
import android.location.Location
import app.location.LocationTracker

/**
 * Kind 13 takes the verdict on [location]: when it is accepted, the fix goes out on the
 * tracker's subject.
 */
class AcceptedFixPublisher(val tracker: LocationTracker, val location: Location, val context: Context, val kind: Int) : (Any?) -> Unit {
    override fun invoke(accepted: Any?) {
        if (accepted == true) tracker.subject.onNext(location)
    }
}
