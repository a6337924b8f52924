/*
 * Singleton locker-paywall event asking the paywall to close; prints as ClosePaywall.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

data object ClosePaywallEvent : InAppLockerPaywallViewModel.Event() {
	override fun toString(): String = "ClosePaywall"
}
