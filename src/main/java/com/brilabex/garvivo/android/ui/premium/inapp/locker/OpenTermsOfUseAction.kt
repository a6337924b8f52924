/*
 * Singleton locker-paywall effect for opening the terms of use; prints as OpenTermsOfUse.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

data object OpenTermsOfUseAction : InAppLockerPaywallViewModel.Effect() {
	override fun toString(): String = "OpenTermsOfUse"
}
