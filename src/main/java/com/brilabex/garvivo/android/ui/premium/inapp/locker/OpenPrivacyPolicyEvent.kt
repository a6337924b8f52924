/*
 * Singleton locker-paywall event for opening the privacy policy; prints as OpenPrivacyPolicy.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

data object OpenPrivacyPolicyEvent : InAppLockerPaywallViewModel.Event() {
	override fun toString(): String = "OpenPrivacyPolicy"
}
