/*
 * Handles the back press on the invite onboarding screen and picks the next screen. For the two
 * onboarding referers it opens the upsell, the location permission screen or the main dashboard,
 * and it closes the screen for any other referer.
 */
package app.onboarding

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import analytics.events.InviteSource
import billing2.BillingManager
import app.util.AppHelpers
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.UpsellOnboardingActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.ViewUtils

class OnboardingBackCallback(
    val activity: OnboardingInviteActivity
): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The callback disables itself before dispatching again, which keeps the dispatcher from
        // calling back into it. The next enabled callback or the default back handling then runs.
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()

        if (activity.referer == InviteSource.ONBOARDING || activity.referer == InviteSource.PERMISSIONS_ONBOARDING) {
            val shouldShowUpsell = RemoteConfigProvider.instance.inAppUpsellOnboardingConfig.enabled

            // The upsell is shown only when the remote config flag is on, isPremium() is true and
            // the "upsell_shown" preference is still false.
            if (shouldShowUpsell && BillingManager.isPremium() && !activity.getSession().prefs.getBoolean("upsell_shown", false)) {
                // NEW_TASK together with CLEAR_TASK clears the current task, so the upsell screen
                // starts as its root.
                val upsellIntent = Intent(activity, UpsellOnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.intent?.extras?.let { upsellIntent.putExtras(it) }
                activity.startActivity(upsellIntent)
            } else if (!AppHelpers.hasLocationPermission(activity)) {
                // Onboarding is marked finished before the permission screen opens, and the extra
                // tells that screen the user has just registered.
                activity.getSession().finishOnboarding()
                val intent = Intent(activity, LocationPermissionsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                ViewUtils.launch(intent, activity)
            } else {
                activity.getSession().finishOnboarding()
                val intent = Intent(activity, MainActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                // The incoming extras are passed on to the dashboard, and then this screen closes.
                activity.intent?.extras?.let { intent.putExtras(it) }
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }
}
