/*
 * Paywall view model event for adding from contacts; prints as AddFromContact.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object AddFromContactEvent : TwoOtherPlansPaywallViewModel.Event() {
    override fun toString() = "AddFromContact"
}
