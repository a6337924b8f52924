/*
 * Paywall view model action for showing a rewarded video; prints ShowRewardedVideo.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

data object ShowRewardedVideoAction : TwoOtherPlansPaywallViewModel.Action() {
    override fun toString() = "ShowRewardedVideo"
}
