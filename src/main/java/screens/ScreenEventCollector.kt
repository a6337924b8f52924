package screens

import analytics.events.InviteSource
import android.content.Intent
import billing2.BillingManager
import billing2.PurchaseSource
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import kotlinx.coroutines.flow.FlowCollector
import paywall2.PaywallEvent

/**
 * What the upsell onboarding's view model tells its fragment (kind 1): the product to buy goes to the store; once the
 * upsell closes, the permissions step follows while the locker offer waits for a free user, else the invite step.
 */
class ScreenEventCollector(private val fragment: InAppOnboardingFragment, private val kind: Int) : FlowCollector<PaywallEvent> {
    override suspend fun emit(value: PaywallEvent) {
        val activity = fragment.requireActivity()
        when (value) {
            is PaywallEvent.Purchase -> BillingManager.launchPurchaseFlow(activity, value.productId, PurchaseSource.ONBOARDING)
            is PaywallEvent.UpsellClosed -> {
                val prefs = UserPreferences.getInstance(activity).preferences
                val intent = if (prefs.getBoolean("in_app_locker_offer", false) && !BillingManager.isPremium()) {
                    Intent(activity, LocationPermissionsActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                } else {
                    OnboardingInviteActivity.createIntent(activity, InviteSource.ONBOARDING)
                }
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            is PaywallEvent.SelectedProductChanged -> {}
        }
    }
}
