/*
 * Paywall view model action for opening the dashboard; prints as OpenDashboard.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object OpenDashboardAction : TwoOtherPlansPaywallViewModel.Action() {
    override fun toString() = "OpenDashboard"
}
