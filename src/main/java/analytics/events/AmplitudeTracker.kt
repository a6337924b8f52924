/*
 * Forwards analytics calls to the object read lazily from application.amplitude. Plain and
 * property-carrying events pass straight through. Setting a user id or a user property runs its
 * own steps under locks before anything reaches that object.
 */
package analytics.events

import android.app.Application

class AmplitudeTracker(application: Application) : AnalyticsTracker {
    /**
     * Because this is lazy, application.amplitude is read on the first tracker call, not when the
     * tracker is constructed.
     */
    private val amplitude: pb.a_2 by lazy { application.amplitude }

    override fun logEvent(event: String) {
        amplitude.q(event)
    }

    override fun logEventWithProperties(event: String, map: HashMap<String, String>) {
        amplitude.q(event, map)
    }

    override fun setUserId(userId: String) {
        val identityState = amplitude.n
        // Holding this lock across the id write, the listener calls and the store update makes a
        // second setUserId call wait until all three steps are done.
        synchronized(identityState.b) {
            val state = identityState.a
            state.a = userId
            // Each listener is called only after the new id has been stored in state.
            for (listener in state.c) {
                listener.e(userId)
            }
            val identityStore = identityState.c
            // With a store present, the new value is built from userId plus current.b, so that
            // second field carries over. Without a store, a fresh value built from userId alone is
            // kept in identityState.d.
            if (identityStore != null) {
                val current = identityStore.a()
                identityStore.b(oc.e_2(userId, current.b), oc.l_2.Updated)
            } else {
                identityState.d = ec.e_2(userId)
            }
        }
    }

    override fun setUserProperty(key: String, value: String) {
        // The map holds a single entry, so the loop below runs exactly once.
        val map = HashMap<String, String>()
        map[key] = value
        // Collect the properties as "$set" operations and send them as an identify event
        val identify = gc.d_2()
        for ((property, propertyValue) in map) {
            synchronized(identify) {
                // The checks run in order: an empty property name, an existing "$clearAll", or a
                // property already used. Any of these only logs and skips. Otherwise the "$set"
                // map is created on first use and the property is recorded, so a repeat of it is
                // rejected.
                when {
                    property.isEmpty() ->
                        dc.a_2.c.c("Attempting to perform operation \$set with a null or empty string property, ignoring")
                    identify.b.containsKey("\$clearAll") ->
                        dc.a_2.c.c("This Identify already contains a \$clearAll operation, ignoring operation %s")
                    identify.a.contains(property) ->
                        dc.a_2.c.c("Already used property $property in previous operation, ignoring operation \$set")
                    else -> {
                        if (!identify.b.containsKey("\$set")) {
                            identify.b["\$set"] = LinkedHashMap<String, Any>()
                        }
                        @Suppress("UNCHECKED_CAST")
                        (identify.b["\$set"] as MutableMap<String, Any>)[property] = propertyValue
                        identify.a.add(property)
                    }
                }
            }
        }
        val identifyEvent: gc.a_2 = gc.e_2()
        // This copies the top-level operations map under the same lock.
        identifyEvent.O = synchronized(identify) { LinkedHashMap(identify.b) }
        amplitude.n(identifyEvent)
    }

    override val provider: AnalyticsProvider
        get() = AnalyticsProvider.AMPLITUDE
}
