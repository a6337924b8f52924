/*
 * Turns each paywall view-model effect into a fragment-side action. These actions are opening the
 * contact or country picker for a result, starting a billing purchase, closing the paywall,
 * opening legal pages in a browser, or showing a rewarded ad. The picker results return through
 * the fragment's onActivityResult, which sends the chosen contact or country back to the view
 * model as events. Every branch runs inside the fragment's scope, so it needs the fragment to be
 * attached when an effect arrives.
 */
package com.brilabex.garvivo.android.ui.premium.other

import app.ads2.AdGate
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import app.dispatch4.ActionDispatcher
import kotlinx.coroutines.flow.FlowCollector

class OtherPlansEffectCollector(private val fragment: OtherPlansPaywallFragment) : FlowCollector<OtherRealMapPaywallViewModel.Effect> {

    override suspend fun emit(value: OtherRealMapPaywallViewModel.Effect) = when (value) {
        AddFromContactEvent -> fragment.run {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
            startActivityForResult(Intent(activity, PhoneContactsPickerActivity::class.java), REQ_CODE_GET_CONTACT)
        }
        ChooseCountryEvent -> fragment.run {
            startActivityForResult(Intent(activity, ChooseCountryActivity::class.java), REQ_CODE_GET_COUNTRY)
        }
        is OtherRealMapPaywallViewModel.Effect.LaunchBillingFlow -> {
            fragment.run {
                // The purchase is always tagged with the ONBOARDING source, whichever screen
                // opened this paywall.
                BillingManager.launchPurchaseFlow(
                    requireActivity(),
                    value.productId,
                    PurchaseSource.ONBOARDING,
                )
            }
        }
        is OpenDashboardEvent -> {
            fragment.run {
                val activity = activity
                // Closing happens only when the host is PremiumActivity. Under any other host this
                // effect does nothing.
                if(activity is PremiumActivity) {
                    activity.onPaywallClose()
                }
            }
        }
        OpenPrivacyPolicyEvent -> {
            fragment.run {
                val context = requireContext()
                val url = getString(com.brilabex.garvivo.android.R.string.privacy_policy_url)
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The browser opens only if some app can handle the URL. Otherwise the tap is
                // silently ignored.
                if(webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                }
            }
        }
        OpenTermsOfUseEvent -> {
            fragment.run {
                val context = requireContext()
                val url = getString(com.brilabex.garvivo.android.R.string.terms_of_use_url)
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if(webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                }
            }
        }
        is ShowRewardedVideoEvent -> {
            fragment.run {
                // When the reward callback fires, it builds and invokes an ActionDispatcher with
                // the fragment as its receiver.
                AdGate.showRewardedAd(requireActivity()) { ActionDispatcher(this, 24)() }
            }
        }
    }

    companion object {
        /**
         * These values must equal the fragment's own request codes, because its onActivityResult
         * uses them to route picker results.
         */
        private const val REQ_CODE_GET_CONTACT = 19508
        private const val REQ_CODE_GET_COUNTRY = 19510
    }
}
