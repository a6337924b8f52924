package app.callback

import com.brilabex.garvivo.android.ar.ArActivity
import com.brilabex.garvivo.android.utils.SyncManager
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Error consumer handed to subscriptions (kind 10: zone, sync and history screens; kind 12:
 * login). It logs the failure, so a failed background step leaves a trace instead of crashing.
 */
class DelayedTask(@JvmField val kind: Int) : Consumer<Throwable>, Runnable {
    /** The screen a delayed run works on. */
    @JvmField
    var owner: Any? = null

    /** A delayed run for [owner]; kind 20: the AR screen asks for a new sync of its members. */
    constructor(owner: Any?, kind: Int) : this(kind) {
        this.owner = owner
    }

    override fun run() {
        when (kind) {
            else -> {
                val activity = owner as ArActivity
                SyncManager(activity).requestSync(activity)
            }
        }
    }

    override fun accept(t: Throwable) {
        Logger.logThrowable(t)
    }
}
