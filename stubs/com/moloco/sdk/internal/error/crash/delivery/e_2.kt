// Stand-in for the Moloco SDK's crash delivery scheduler under a shortened name (delivery.e_2): b(...) queues one delivery; queued deliveries are kept in order.
package com.moloco.sdk.internal.error.crash.delivery

class e_2(@JvmField val transport: Any? = null, @JvmField val repository: Any? = null) {
    class Delivery(@JvmField val timestamp: Long, @JvmField val eventId: String, @JvmField val delayMillis: Long, @JvmField val policy: androidx.work.h_2)

    @JvmField val queued: ArrayList<Delivery> = ArrayList()

    /** Queues a delivery of the crash event; with the KEEP policy a delivery already queued for the event stays as it is. */
    fun b(timestamp: Long, eventId: String, delayMillis: Long, policy: androidx.work.h_2) {
        if (policy == androidx.work.h_2.KEEP && queued.any { it.eventId == eventId }) return
        queued.removeAll { it.eventId == eventId }
        queued.add(Delivery(timestamp, eventId, delayMillis, policy))
    }
}
