/*
 * Singleton navigation event that closes the paywall; its toString gives ClosePaywall.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

data object ClosePaywallNavigation : OfferViewModel.NavigationEvent() {
    override fun toString(): String = "ClosePaywall"
}
