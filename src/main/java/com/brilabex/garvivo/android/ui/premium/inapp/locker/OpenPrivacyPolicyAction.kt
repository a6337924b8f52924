/*
 * Singleton locker-paywall effect for opening the privacy policy; prints as OpenPrivacyPolicy.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

data object OpenPrivacyPolicyAction : InAppLockerPaywallViewModel.Effect() {
	override fun toString(): String = "OpenPrivacyPolicy"
}
