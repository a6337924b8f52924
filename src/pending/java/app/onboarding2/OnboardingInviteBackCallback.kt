/*
 * Handles back on the onboarding invite screen. After disabling itself and calling the dispatcher,
 * it leaves the screen in one of four ways: the two onboarding access levels go to the upsell
 * screen, the location permission screen or the main screen, checked in that order, and every
 * other access level simply finishes the activity.
 */
package app.onboarding2

import android.content.Intent
import app.analytics.events.AccessLevel
import app.billing.BillingManager
import callback.ValueCallback2
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.onboarding.upsell.UpsellOnboardingActivity
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import location.LocationUtils
import navigation.ActivityLauncher

class OnboardingInviteBackCallback(@JvmField val activity: OnboardingInviteActivity) : ValueCallback2(true) {
    override fun onBackPressed() {
        setEnabled(false)
        activity.onBackPressedDispatcher.c()
        if (activity.accessLevel == AccessLevel.ONBOARDING || activity.accessLevel == AccessLevel.PERMISSIONS_ONBOARDING) {
            // Upsell is chosen only when the remote flag is on, BillingManager.hasPremium() is
            // true and "upsell_shown" is false; that preference is only read here, and this branch
            // neither completes onboarding nor finishes the activity.
            if (RemoteConfigProvider.instance.inAppUpsellOnboardingConfig.enabled) {
                if (BillingManager.hasPremium() && !activity.settings().prefs.getBoolean("upsell_shown", false)) {
                    // NEW_TASK with CLEAR_TASK starts the upsell as a fresh task, carrying over
                    // any extras of the current intent.
                    val upsell = Intent(activity, UpsellOnboardingActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    val upsellExtras = activity.intent?.extras
                    if (upsellExtras != null) upsell.putExtras(upsellExtras)
                    activity.startActivity(upsell)
                    return
                }
            }
            // Without location permission, onboarding is marked complete and the permission screen
            // opens with EXTRA_JUSTREGISTERED set to true; the activity is not finished on this
            // path.
            if (!LocationUtils.hasLocationPermission(activity)) {
                activity.settings().completeOnboarding()
                val permissionsActivity = LocationPermissionsActivity::class.java
                val intent = Intent(activity, permissionsActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
                ActivityLauncher.start(intent, activity)
                return
            }
            // With permission, the main screen opens with the current extras and the activity then
            // finishes.
            activity.settings().completeOnboarding()
            val mainActivity = MainActivity::class.java
            val intent = Intent(activity, mainActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (activity.intent != null) {
                val extras = activity.intent.extras
                if (extras != null) intent.putExtras(extras)
            }
            activity.startActivity(intent)
            activity.finish()
            return
        }
        // Any other access level only finishes the activity.
        activity.finish()
    }
}
