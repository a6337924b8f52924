/*
 * Turns one-off effects from the paywall view model into actions on the hosting fragment. These
 * actions are starting a purchase through the billing manager, opening the privacy policy or terms
 * of use in an outside viewer, and closing the paywall through the premium activity. The
 * fragment's effect flow drives this collector, so effects are handled one at a time, in the order
 * they are emitted.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import android.content.Intent
import android.net.Uri
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel.Effect.OpenPrivacyPolicy
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel.Effect.OpenTerms

internal class InAppLockerEffectHandler(
    private val fragment: InAppLockerPaywallFragment
) : FlowCollector<InAppLockerPaywallViewModel.Effect> {

    override suspend fun emit(event: InAppLockerPaywallViewModel.Effect) {
        when (event) {
            is InAppLockerPaywallViewModel.Effect.LaunchBillingFlow -> {
                // requireActivity throws if the fragment is detached, and the purchase is tagged
                // with the in-app source.
                BillingManager.launchPurchaseFlow(
                    fragment.requireActivity(),
                    event.productId,
                    PurchaseSource.IN_APP
                )
            }

            OpenPrivacyPolicy, OpenPrivacyPolicyAction -> {
                val context = fragment.requireContext()
                val url = context.getString(R.string.privacy_policy_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The link opens only if some installed app can handle it; otherwise the effect is
                // dropped quietly instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }

            OpenTerms, OpenTermsOfUseAction -> {
                val context = fragment.requireContext()
                val url = context.getString(R.string.terms_of_use_url)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }

            is InAppLockerPaywallViewModel.Effect.OpenDashboard -> {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }
        }
    }
}
