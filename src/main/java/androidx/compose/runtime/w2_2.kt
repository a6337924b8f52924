/*
 * Wraps a target object b and a selector a as a no-argument function, so one class can stand in
 * for several different callbacks. invoke branches on a and casts b to the type that branch needs.
 * Selectors 2 and 3 run a Runnable or a Callable, selectors 5 through 10 handle a Continue tap on
 * a permission-onboarding screen, and every other selector groups the entries of a handler. A b of
 * the wrong type for its selector throws ClassCastException at the cast, so the two values must be
 * chosen together.
 */
package androidx.compose.runtime

import app.analytics.events.Analytics
import app.analytics.events.OnboardingScreenClickEvent
import android.os.PowerManager
import android.text.TextUtils
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.onboarding.permissions.CrossPlatformFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationHistoryFragment
import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment
import com.brilabex.garvivo.android.onboarding.permissions.NotificationPermissionFragment
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import com.brilabex.garvivo.android.onboarding.permissions.ResultPreviewFragment
import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

/** Runs the callback selected by [a] against [b]. */
class w2_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Selector 4 has no branch, so it goes to the else branch along with every other unlisted
        // value, such as 0 or 11.
        when (a) {
            1 -> {
                // Passes b to e1_2.c and returns that call's result unchanged.
                return androidx.lifecycle.e1_2.c(b as androidx.lifecycle.q1_2)
            }

            2 -> {
                val runnable = b as Runnable
                runnable.run()
                // Returns Unit so the function still yields a value, because Runnable.run has
                // none.
                return Unit
            }

            3 -> {
                // Returns the Callable's result as is, and any exception the Callable throws
                // leaves invoke unhandled.
                return (b as Callable<*>).call()
            }

            5 -> {
                val crossPlatformFragment = b as CrossPlatformFragment
                // The safe cast gives null when the fragment has no activity or its activity is
                // not a PermissionOnboardingActivity. In that case onContinue is skipped, but the
                // click is still tracked below.
                val onboardingFlow = crossPlatformFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                // The user id is read before refresh() is called, so the event carries the value
                // held before that refresh. The fourth and fifth arguments are the four-letter
                // text "null", not null references.
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "cross_platform",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            // Follows the same steps as selector 5. Only the fragment type and the last event
            // field change, here location_history.
            6 -> {
                val locationHistoryFragment = b as LocationHistoryFragment
                val onboardingFlow = locationHistoryFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "location_history",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            // Same flow as selector 5, with the event's last field set to map_updates.
            7 -> {
                val locationUpdateFragment = b as LocationUpdateFragment
                val onboardingFlow = locationUpdateFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "map_updates",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            // Same flow as selector 5, with the event's last field set to notifications.
            8 -> {
                val notificationPermissionFragment = b as NotificationPermissionFragment
                val onboardingFlow =
                    notificationPermissionFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "notifications",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            // Same flow as selector 5, with the event's last field set to result_preview.
            9 -> {
                val resultPreviewFragment = b as ResultPreviewFragment
                val onboardingFlow =
                    resultPreviewFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "result_preview",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            // Same flow as selector 5, with the event's last field set to
            // weekly_location_summary_fake_door.
            10 -> {
                val weeklyLocationSummaryFragment = b as WeeklyLocationSummaryFragment
                val onboardingFlow =
                    weeklyLocationSummaryFragment.getActivity() as? PermissionOnboardingActivity
                onboardingFlow?.onContinue()
                val trackingPreferences = App.instance.preferences
                val onboardingScreenClickEvent = OnboardingScreenClickEvent(
                    trackingPreferences.getUserId(),
                    "permissions",
                    "continue",
                    "null",
                    "null",
                    "weekly_location_summary_fake_door",
                )
                trackingPreferences.refresh()
                Analytics.track(onboardingScreenClickEvent)
                return Unit
            }

            else -> {
                // This branch handles every selector not matched above, so b must then be an h_2.
                val handler = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.h_2
                // Collects every value from each entry's a() and maps each distinct value to the
                // entries whose a() contains it, with keys in order of first appearance. For
                // example, entries X with [p, q] and Y with [q] give {p=[X], q=[X, Y]}. Repeated
                // values become a single key, and an empty handler.a gives an empty map.
                return handler.a.flatMap { it.a() }
                    .associateWith { type -> handler.a.filter { type in it.a() } }
            }
        }
    }
}
