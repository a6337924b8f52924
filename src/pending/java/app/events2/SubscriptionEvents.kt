package app.events2

import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import com.facebook.internal.m1_2

object SubscriptionEvents {
	// Names of the purchase and subscription events
	@JvmField
	val subscriptionEventNames = setOf(
		"fb_mobile_purchase",
		"StartTrial",
		"Subscribe"
	)

	@JvmStatic
	fun isEnabled(): Boolean {
		// Once FensaTix has flagged this class, the check reports false instead of running.
		if (FensaTix.isCrashed(this::class.java))
			return false
		try {
			if (FacebookSdk.g(FacebookSdk.a()) || m1_2.w())
				return false
			// Resolved once and cached in AppEventsState
			val stateAvailable = if (FensaTix.isCrashed(AppEventsState::class.java))
				false
			else try {
				// available is resolved only while it is null, so a false result is cached as well
				// and never resolved again.
				if (AppEventsState.available == null)
					AppEventsState.available = AppEventsState.resolve(FacebookSdk.a()) != null
				AppEventsState.available ?: false
			} catch (ex: Throwable) {
				FensaTix.report(AppEventsState::class.java, ex)
				false
			}
			return stateAvailable
		} catch (ex: Throwable) {
			FensaTix.report(this::class.java, ex)
			return false
		}
	}
}
