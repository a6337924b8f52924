/*
 * Paywall view model event for buying; its toString yields Buy.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object BuyEvent : TwoOtherPlansPaywallViewModel.Event() {
    override fun toString() = "Buy"
}
