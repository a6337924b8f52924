/*
 * Navigation event object for the terms of use, printed as OpenTermsOfUse.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

data object OpenTermsOfUseNavigation : OfferViewModel.NavigationEvent() {
    override fun toString(): String = "OpenTermsOfUse"
}
