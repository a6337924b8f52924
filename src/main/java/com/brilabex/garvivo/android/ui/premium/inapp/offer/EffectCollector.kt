/*
 * Turns each one-off paywall effect into an Android action: starting a billing purchase, telling
 * the hosting PremiumActivity that the paywall closed, or opening the privacy policy or terms page
 * in an external viewer. The fragment's activity and context are read on each emit, so effects
 * must arrive while the fragment is attached, or requireActivity and requireContext throw.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import android.content.Intent
import android.net.Uri
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val fragment: InAppOfferPaywallFragment
) : FlowCollector<InAppOfferPaywallViewModel.Effect> {

    override suspend fun emit(value: InAppOfferPaywallViewModel.Effect) {
        when (value) {
            is InAppOfferPaywallViewModel.Effect.LaunchPurchase -> {
                // Purchases started here are tagged with the in-app purchase source.
                BillingManager.launchPurchaseFlow(
                    activity = fragment.requireActivity(),
                    sku = value.productId,
                    from = PurchaseSource.IN_APP
                )
            }

            is InAppOfferPaywallViewModel.Effect.Close -> {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }

            InAppOfferPaywallViewModel.Effect.OpenPrivacyPolicy -> {
                val context = fragment.requireContext()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.privacy_policy_url))
                )

                // resolveActivity returns null when no installed app can open the link, and the
                // launch is skipped so startActivity does not throw.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }

            // Works like the privacy branch, using the terms URL resource instead.
            InAppOfferPaywallViewModel.Effect.OpenTermsOfUse -> {
                val context = fragment.requireContext()
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.terms_of_use_url))
                )

                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
