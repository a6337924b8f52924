package app.common

import android.util.Log

/** Callbacks shared by the map view model: kind 16 keeps a countdown going while time is left, the others log an Rx error. */
class SharedCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        16 -> (value as Long) >= 0L
        else -> {
            Log.e("Garvivo", "error $kind", value as? Throwable)
            Unit
        }
    }
}
