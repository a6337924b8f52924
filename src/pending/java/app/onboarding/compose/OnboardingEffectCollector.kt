/*
 * Turns each OnboardingEffect collected from a flow into an Android navigation or billing call on
 * the hosting fragment's activity. Every branch calls requireActivity(), so effects must be
 * collected only while the fragment is attached; otherwise that call throws IllegalStateException.
 */
package app.onboarding.compose

import android.content.Intent
import app.billing.BillingManager
import app.billing.PurchaseSource
import app.analytics.events.AccessLevel
import app.onboarding.model.OnboardingEffect
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import debuglog.DebugLogger
import kotlinx.coroutines.flow.FlowCollector
import location.tracking.LocationServiceHelper

class OnboardingEffectCollector(private val fragment: InAppOnboardingFragment) :
    FlowCollector<OnboardingEffect> {
    override suspend fun emit(effect: OnboardingEffect) {
        when (effect) {
            OnboardingEffect.OpenInvite -> {
                val intent = OnboardingInviteActivity.start(fragment.requireActivity(), AccessLevel.ONBOARDING)
                // NEW_TASK with CLEAR_TASK starts the invite screen in a fresh task and finishes
                // the activities beneath it, so Back cannot return to onboarding. CLEAR_TOP is
                // added on top of these flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                LocationServiceHelper.start(intent, fragment.requireActivity())
            }

            OnboardingEffect.OpenPermissions -> {
                DebugLogger.log("UpsellOnboardingActivity startPermissionsActivity ")
                val intent =
                    Intent(fragment.requireActivity(), LocationPermissionsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val extras = intent.extras
                if (extras != null) {
                    intent.putExtras(extras)
                }
                intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                fragment.requireActivity().startActivity(intent)
            }

            is OnboardingEffect.Purchase -> {
                // The purchase is launched for the effect's sku and tagged with the ONBOARDING
                // source.
                BillingManager.launchPurchaseFlow(fragment.requireActivity(), effect.sku, PurchaseSource.ONBOARDING)
            }
        }
    }
}
