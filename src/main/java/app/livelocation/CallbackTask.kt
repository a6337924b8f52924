package app.livelocation

import app.callbacks3.Callback

/**
 * Hands a result to a callback when run; kind 0 is the only kind.
 */
class CallbackTask(
    @JvmField val callback: Callback,
    @JvmField val data: String,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        callback.onResult(data)
    }
}
