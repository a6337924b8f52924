/*
 * Paywall view model action for choosing a country; prints as ChooseCountry.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object ChooseCountryAction : TwoOtherPlansPaywallViewModel.Action() {
    override fun toString() = "ChooseCountry"
}
