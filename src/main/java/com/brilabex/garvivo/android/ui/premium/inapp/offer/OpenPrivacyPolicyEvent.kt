/*
 * Offer event object for opening the privacy policy, printed as OpenPrivacyPolicy.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

data object OpenPrivacyPolicyEvent : OfferViewModel.OfferEvent() {
    override fun toString(): String = "OpenPrivacyPolicy"
}
