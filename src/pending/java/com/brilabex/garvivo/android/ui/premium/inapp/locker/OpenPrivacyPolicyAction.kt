package com.brilabex.garvivo.android.ui.premium.inapp.locker

/**
 * Short label; OpenPrivacyPolicyEvent returns the same string.
 */
data object OpenPrivacyPolicyAction : PaywallViewModel.PaywallAction() {
	override fun toString(): String = "OpenPrivacyPolicy"
}
