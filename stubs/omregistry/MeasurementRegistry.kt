// Stand-in for a second ad SDK's copy of the Open Measurement registries (renamed): sessions, obstructions, device lock state.
package omregistry

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference

class MeasurementRegistry {
    @JvmField val sessions = ArrayList<omsession.MeasurementSession>()

    companion object {
        @JvmField val instance = MeasurementRegistry()
    }
}

class MeasurementObstruction(view: View?, @JvmField val purpose: String? = null) {
    @JvmField val viewRef = WeakReference(view)
}

/** Keeps whether the device is locked and tells the listener when that changes. */
class DeviceLockMonitor {
    @JvmField var contextRef = WeakReference<Context>(null)
    @JvmField var isDeviceLocked = false
    @JvmField var listener: ((Boolean) -> Unit)? = null

    /** The state last stored, read before the new one is. */
    val previousState: Boolean get() = isDeviceLocked

    fun onStateChanged(previous: Boolean, locked: Boolean) {
        if (previous != locked) listener?.invoke(locked)
    }

    companion object {
        @JvmField val instance = DeviceLockMonitor()
    }
}
