package app.location

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Kind 0 takes the failure of the local member location update; it is logged and the send goes
 * on.
 */
class LocationUpdateErrorLogger(val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        Log.w("LocationSender", "Member location update failed", t as Throwable?)
    }
}
