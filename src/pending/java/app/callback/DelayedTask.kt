package app.callback

import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Error consumer handed to subscriptions (kind 10: zone, sync and history screens; kind 12:
 * login). It logs the failure, so a failed background step leaves a trace instead of crashing.
 */
class DelayedTask(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logThrowable(t)
    }
}
