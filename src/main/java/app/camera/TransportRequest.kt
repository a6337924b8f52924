package app.camera

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A scheduled request that can be cancelled: the flag its work checks, and its future.
 */
class TransportRequest(@JvmField val future: ScheduledFuture<*>) {
    @JvmField
    val cancelled = AtomicBoolean(false)
}
