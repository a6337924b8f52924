/*
 * Collects the view model's action flow and turns each action into a side effect. The actions hide
 * the keyboard and open the contact picker, open the country chooser, start a purchase, close the
 * paywall, or show a rewarded ad. The two pickers return their results through the fragment's
 * onActivityResult, under request codes 19508 and 19510.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.ads2.AdGate
import app.dispatch4.ActionDispatcher
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity

/**
 * collect suspends for as long as the flow lives, so this returns only when the calling coroutine
 * is cancelled.
 */
internal suspend fun TwoOtherPlansFragment.collectEffects() {
    viewModel.actionFlow.collect { effect ->
        when (effect) {
            AddFromContactAction -> {
                val systemService =
                    requireActivity().getSystemService("input_method")
                        as InputMethodManager
                // view is null once the fragment's view is gone, and a null token is then passed.
                systemService.hideSoftInputFromWindow(view?.windowToken, 0)
                // 19508 must equal CONTACT_REQUEST_CODE, or the fragment's onActivityResult will
                // not route the result.
                startActivityForResult(
                    Intent(activity, PhoneContactsPickerActivity::class.java),
                    19508,
                )
            }
            ChooseCountryAction -> {
                startActivityForResult(Intent(activity, ChooseCountryActivity::class.java), 19510)
            }
            is TwoOtherPlansPaywallViewModel.Action.LaunchBillingFlow -> {
                BillingManager
                    .launchPurchaseFlow(requireActivity(), effect.productId, PurchaseSource.ONBOARDING)
            }
            OpenDashboardAction -> {
                // Under any other host activity this action does nothing.
                if (activity is PremiumActivity) {
                    (activity as PremiumActivity).onPaywallClose()
                }
            }
            ShowRewardedVideoAction -> {
                AdGate.showRewardedAd(
                    requireActivity(),
                ) { ActionDispatcher(this@collectEffects, 26)() }
            }
        }
    }
}
