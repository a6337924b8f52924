/*
 * Singleton locker-paywall event for opening the terms of use; prints as OpenTermsOfUse.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

data object OpenTermsOfUseEvent : InAppLockerPaywallViewModel.Event() {
	override fun toString(): String = "OpenTermsOfUse"
}
