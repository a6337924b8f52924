/*
 * Navigation event object for the privacy policy, printed as OpenPrivacyPolicy.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

data object OpenPrivacyPolicyNavigation : OfferViewModel.NavigationEvent() {
    override fun toString(): String = "OpenPrivacyPolicy"
}
