/*
 * Wraps a target object and an integer kind as a no-argument function, so one class can serve as
 * many small callbacks. Calling it branches on kind: kinds 0 to 4 advance the permission
 * onboarding flow and log a click event, kinds 5 and 6 turn an array or iterable into an iterator,
 * kind 8 hands the target back, and kinds 24 and 26 mark the paywall handled and close it. Every
 * branch but 8 first casts the target, so kind and target type must be paired when the object is
 * built. Any kind without a branch throws an IllegalStateException naming that kind.
 */
package app.dispatch4

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.NotificationPermissionFragment
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.ResultPreviewFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansPaywallFragment
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansFragment
import analytics.events.OnboardingScreenClickedEvent
import analytics.events.Analytics
import premium.PaywallState

/**
 * Runs one of several small actions on [target], selected by [kind].
 */
class ActionDispatcher(
    @JvmField val target: Any?, @JvmField val kind: Int
) : () -> Any? {
    /**
     * Each kind requires target to have the type cast below, and a mismatch throws. Only kind 8
     * tolerates a null target.
     */
    override fun invoke(): Any? = when (kind) {
        // Navigation is skipped when the fragment's activity is absent or of another type, yet the
        // event is still tracked and the counter still advanced.
        0 -> {
            val fragment = target as LocationHistoryFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            // The event captures onboardingScreen before also increments it, so if the counter
            // reads 3 the event reports 3 and the session then holds 4.
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "location_history"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            // The branch yields Unit, so callers get no useful value back from kinds 0 to 4, 24 or
            // 26.
            Unit
        }
        // Same steps as kind 0; only the cast type and the last event argument differ, here
        // map_updates.
        1 -> {
            val fragment = target as LocationUpdateFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "map_updates"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        // Kinds 2 to 4 repeat that sequence, each with its own fragment type and screen label.
        2 -> {
            val fragment = target as NotificationPermissionFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "notifications"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        3 -> {
            val fragment = target as ResultPreviewFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null", "result_preview"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        4 -> {
            val fragment = target as WeeklyLocationSummaryFragment
            val activity = fragment.activity
            (activity as? PermissionOnboardingActivity)?.navigateNext()
            val key = App.instance.userSession.let { session ->
                val k = session.onboardingScreen
                OnboardingScreenClickedEvent(
                    k, "permissions", "continue", "null", "null",
                    "weekly_location_summary_fake_door"
                ).also { session.incrementOnboardingScreen() }
            }
            Analytics.track(key)
            Unit
        }
        // Returns the array's iterator; a target that is not an array, or is null, fails the cast
        // with an exception.
        5 -> (target as Array<out Any?>).iterator()
        6 -> (target as Iterable<Any?>).iterator()
        // Returns the target unchanged with no cast, so this branch cannot fail.
        8 -> target
        24 -> {
            val fragment = target as OtherPlansPaywallFragment
            // The handled flag is set before the activity check, so it is raised even when the
            // fragment is not hosted by a PremiumActivity and no close happens.
            PaywallState.handled = true
            if (fragment.activity is PremiumActivity) {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }
            Unit
        }
        // Same steps as kind 24, for the two-plan paywall fragment.
        26 -> {
            val fragment = target as TwoOtherPlansFragment
            PaywallState.handled = true
            if (fragment.activity is PremiumActivity) {
                (fragment.activity as PremiumActivity).onPaywallClose()
            }
            Unit
        }
        // The default branch (an animation value holder of the Compose runtime) is not in this build.
        else -> throw IllegalStateException("ActionDispatcher kind $kind")
    }
}
