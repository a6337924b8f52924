package com.brilabex.garvivo.android.utils

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.BaseActivity
import logging.Log2

object UserConsentHelper {

	/**
	 * Requests a consent info update with default parameters. InsetsConsentListener gets the result
	 * for this activity.
	 */
	@JvmStatic
	fun showConsentDialog(context: BaseActivity) {
		Log2.logger.log("[FL] Try to show user consent dialog")
		val params = ConsentRequestParameters.Builder().build()
		val consentInformation = UserMessagingPlatform.getConsentInformation(context)
		consentInformation.requestConsentInfoUpdate(
			context,
			params,
			app.listeners.InsetsConsentListener(context),
			com.google.firebase.messaging.r_2(17)
		)
	}
}
