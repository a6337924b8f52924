/*
 * Builds the request Bundle for an app event upload: the event name and app id, plus a JSON array
 * of filtered events for custom app events. Once FensaTix has flagged them, both methods return
 * null without running. Any exception is reported to FensaTix and returns null.
 */
package app.events2

import android.os.Bundle
import app.fensatix.FensaTix
import app.eventfilter.EventsFilter
import com.facebook.appevents.c_2
import com.facebook.internal.b0_2
import org.json.JSONArray

object EventBundles {
	@JvmStatic
	fun buildEventBundle(eventType: EventType, applicationId: String, appEvents: List<c_2>): Bundle? {
		if (FensaTix.isCrashed(this::class.java))
			return null
		try {
			// Bundle event
			val res = Bundle()
			res.putString("event", eventType.eventName)
			res.putString("app_id", applicationId)
			if (EventType.CUSTOM_APP_EVENTS == eventType) {
				// Custom events
				val customEvents = buildCustomEventsJson(applicationId, appEvents)
				// A custom-events request whose filtered array is empty yields null rather than a
				// bundle.
				if (customEvents!!.length() != 0)
					res.putString("custom_events", customEvents.toString())
				else
					return null
			}
			return res
		} catch (ex: Throwable) {
			FensaTix.report(this::class.java, ex)
			return null
		}
	}

	fun buildCustomEventsJson(applicationId: String?, appEvents: List<c_2>): JSONArray? {
		if (FensaTix.isCrashed(this))
			return null
		try {
			// Custom events - build JSON array
			val sortedAppEvents = appEvents.toMutableList()
			// processEvents works on the copy made by toMutableList, so the caller's appEvents
			// list is left as passed, and the loop below reads the processed copy.
			EventsFilter.processEvents(sortedAppEvents)

			// Whether automatic analytics is enabled in the app settings
			val automaticAnalyticsEnabled = if (FensaTix.isCrashed(this))
				false
			else try {
				b0_2.k(applicationId, false)?.a ?: false
			} catch (ex: Throwable) {
				FensaTix.report(this, ex)
				false
			}

			val inputEvents = JSONArray()
			for (event in sortedAppEvents) {
				// An event is kept unless its c flag is set while automatic analytics is off; a
				// failed or null settings lookup counts as off.
				if (!event.c || (event.c && automaticAnalyticsEnabled))
					inputEvents.put(event.a)
			}
			return inputEvents
		} catch (ex: Throwable) {
			FensaTix.report(this, ex)
			return null
		}
	}
}
