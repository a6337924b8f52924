/*
 * Carries out the paywall view model's side effects for the fragment it wraps. Close is passed to
 * the hosting PremiumActivity. LaunchBillingFlow starts a purchase through BillingManager, using
 * the fragment's activity and the product id the view model supplied.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

class SideEffectCollector(val fragment: SecondaryTimerPaywallFragment) :
    FlowCollector<SecondaryPaywallUiState.SideEffect> {

    override suspend fun emit(value: SecondaryPaywallUiState.SideEffect) {
        when (value) {
            // A purchase made the user premium: the host goes on as after a close (congrats first).
            OpenDashboard -> (fragment.activity as? PremiumActivity)?.onPaywallClose()
            is SecondaryPaywallUiState.SideEffect.Close -> {
                with(SecondaryTimerPaywallFragment.Companion) {
                    // When the host is not a PremiumActivity, Close has no effect.
                    if (fragment.activity is PremiumActivity) {
                        (fragment.activity as PremiumActivity).onPaywallClose()
                    }
                }
            }

            is SecondaryPaywallUiState.SideEffect.LaunchBillingFlow -> {
                with(SecondaryTimerPaywallFragment.Companion) {
                    // requireActivity throws if the fragment is detached; every purchase started
                    // here is tagged with the onboarding source.
                    BillingManager
                        .launchPurchaseFlow(
                            fragment.requireActivity(),
                            value.productId,
                            PurchaseSource.ONBOARDING
                        )
                }
            }

        }
    }

}
