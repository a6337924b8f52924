/*
 * Forwards analytics calls to the amplitude client taken from the application on first use.
 * setUserId updates identity state under a lock and notifies observers. setUserProperty builds a
 * "$set" operation map and sends it inside an event. Event calls pass straight to the client's q
 * method.
 */
package app.analytics.events

import android.app.Application
import com.brilabex.garvivo.android.utils.CollectionUtils

class AmplitudeTracker(application: Application) : AnalyticsSink {
    /**
     * Defers fetching the client until the first call; every method reads it through
     * clientLazy.value.
     */
    val clientLazy: Lazy<lb.a_2> = lazy { application.amplitude }

    override val provider: AnalyticsProvider
        get() = AnalyticsProvider.AMPLITUDE

    override fun setUserId(userId: String) {
        val state: ac.h_2 = clientLazy.value.n
        // Under the monitor state.b, stores the id, passes it to each observer in identityState.c,
        // then either replaces the identity in state.c or, when state.c is null, keeps the id in
        // state.d.
        synchronized(state.b) {
            val identityState: ac.k_2 = state.a
            identityState.a = userId
            for (observer in identityState.c) {
                observer.e(userId)
            }
            val container: kc.i? = state.c
            if (container != null) {
                val identity: kc.e_2 = container.a()
                // Keeps the second field of the current identity and swaps in only the new id.
                container.b(kc.e_2(userId, identity.b), kc.l_2.Updated)
            } else {
                state.d = ac.g_2(userId)
            }
        }
    }

    override fun setUserProperty(key: String, value: String) {
        val properties = HashMap<String, Any?>()
        properties[key] = value
        val amplitude: ac.e_2 = clientLazy.value
        // Collects every non-null property into a single "$set" operation
        val identify = cc.d_2()
        for ((property, propertyValue) in properties) {
            if (propertyValue != null) {
                synchronized(identify) {
                    // An empty key, an earlier $clearAll or a key already used is logged and
                    // skipped; otherwise the value joins the $set map and the key is recorded in
                    // identify.a.
                    if (property.length == 0) {
                        zb.a_2.c.c("Attempting to perform operation \$set with a null or empty string property, ignoring")
                    } else if (identify.b.containsKey("\$clearAll")) {
                        zb.a_2.c.c("This Identify already contains a \$clearAll operation, ignoring operation %s")
                    } else if (identify.a.contains(property)) {
                        zb.a_2.c.c("Already used property $property in previous operation, ignoring operation \$set")
                    } else {
                        if (!identify.b.containsKey("\$set")) {
                            identify.b["\$set"] = LinkedHashMap<String, Any>()
                        }
                        (identify.b["\$set"] as MutableMap<String, Any>)[property] = propertyValue
                        identify.a.add(property)
                    }
                }
            }
        }
        val event: cc.a_2 = cc.e_2()
        // Copies the operations under the same lock, so setUserProperty("plan", "pro") sends an
        // event whose O is {"$set": {"plan": "pro"}}.
        val userProperties = synchronized(identify) {
            CollectionUtils.toLinkedHashMap(identify.b)
        }
        event.O = userProperties
        amplitude.n(event)
    }

    override fun logEvent(event: String) {
        clientLazy.value.q(event)
    }

    override fun logEventWithProperties(event: String, properties: HashMap<String, String>) {
        clientLazy.value.q(event, properties)
    }
}
