// Stand-in for Google Data Transport runtime internals (renamed): transport contexts and an upload scheduler that queues uploads.
package transport

import priority.DeliveryPriority

/** The backend and priority a transport sends with. */
class TransportContextInfo(@JvmField val backendName: String, @JvmField val priority: DeliveryPriority) {
    fun withPriority(priority: DeliveryPriority): TransportContextInfo = TransportContextInfo(backendName, priority)
}

/** A transport bound to its context. */
class TransportHandle(@JvmField val context: Any?)

/** Keeps the uploads asked for, in order. */
class UploadScheduler {
    @JvmField
    val uploads = java.util.concurrent.ConcurrentLinkedQueue<Pair<TransportContextInfo, Int>>()

    fun upload(context: TransportContextInfo, attemptNumber: Int) {
        uploads.add(context to attemptNumber)
    }
}

class TransportRuntimeHolder {
    @JvmField
    val scheduler = UploadScheduler()

    companion object {
        private val instance = TransportRuntimeHolder()

        @JvmStatic
        fun getInstance(): TransportRuntimeHolder = instance
    }
}
