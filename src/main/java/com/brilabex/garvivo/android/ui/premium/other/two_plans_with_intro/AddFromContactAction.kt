/*
 * Paywall view model action for adding from contacts; prints as AddFromContact.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object AddFromContactAction : TwoOtherPlansPaywallViewModel.Action() {
    override fun toString() = "AddFromContact"
}
