/*
 * Offer event object for opening the terms of use, printed as OpenTermsOfUse.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

data object OpenTermsOfUseEvent : OfferViewModel.OfferEvent() {
    override fun toString(): String = "OpenTermsOfUse"
}
