/*
 * Drops analytics events whose names are marked deprecated in the app's fetched settings.
 * loadRules parses those settings into a set of deprecated event names and a list of per-event
 * parameter rules, and then switches filtering on. filterEvents then removes matching events from
 * the given list in place. Until loadRules gets a non-empty rules string, filtering stays off and
 * events pass through unchanged.
 */
package appevents

import com.facebook.FacebookSdk
import com.facebook.appevents.c_2
import com.facebook.internal.b0_2
import com.facebook.internal.n1_2
import instrumentation.Instrumentation
import org.json.JSONObject

internal object DeprecatedEventFilter {
    private val deprecatedRules = ArrayList<DeprecatedRule>()
    private val deprecatedEvents = HashSet<String>()
    private var filterEnabled = false
    @JvmStatic
    fun filterEvents(events: ArrayList<c_2>) {
        if (Instrumentation.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // filter the event if filter enabled
            if (filterEnabled) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    if (deprecatedEvents.contains(iterator.next().e)) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            Instrumentation.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadRules() {
        if (Instrumentation.isDisabled(this)) {
            return
        }
        try {
            // Returns without enabling the filter when no settings are available or the rules
            // string is null or empty.
            val rawRules = b0_2.k(FacebookSdk.b(), false) ?: return
            val eventDeprecationRules = rawRules.o
            if (eventDeprecationRules.isNullOrEmpty()) {
                return
            }
            val json = JSONObject(eventDeprecationRules)
            deprecatedRules.clear()
            // Set before parsing, so an exception partway through is swallowed below and leaves
            // filtering on with the names read so far.
            filterEnabled = true
            for (key in json.keys()) {
                val ruleJSON = json.getJSONObject(key)
                ruleJSON?.let {
                    // A key flagged is_deprecated_event drops the whole event. Otherwise a rule
                    // keeps the event and records its deprecated_param names, which stay empty
                    // when that array is absent.
                    if (it.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val paramsJSON = ruleJSON.optJSONArray("deprecated_param")
                        val rule = DeprecatedRule(key, ArrayList<String>())
                        if (paramsJSON != null) {
                            rule.deprecatedParams = n1_2.g(paramsJSON)
                        }
                        deprecatedRules.add(rule)
                    }
                }
            }
        } catch (ignored: Exception) {
            /*no op */
        } catch (e: Throwable) {
            Instrumentation.handleThrowable(this, e)
        }
    }
}
