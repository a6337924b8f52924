/*
 * Routes Play services task completions to one of six small actions, chosen by the kind code, with
 * the target cast to whatever that kind expects. Kinds 3 and 5 store APP_REVIEWED only after a
 * successful task on a fragment that is still attached, and kind 3 also logs
 * NativeReviewPopupShown. Kinds 0, 1, 2 and 4 act whatever the task outcome.
 */
package com.google.firebase.messaging

import analytics.events.Analytics
import analytics.events.NativeReviewPopupShown
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment
import com.brilabex.garvivo.android.utils.UserPreferences
import prefs.PreferenceWriter
import java.io.File
import java.util.concurrent.ScheduledFuture

/**
 * Task completion callback shared by several callers; [a] selects the behaviour and [b] holds its target.
 */
class j0_2<TResult>(target: Any, kind: Int) : OnCompleteListener<TResult> {
    /**
     * Kind code. Any value other than 0 to 4 takes the DashboardFragment branch.
     */
    val a: Int = kind
    val b: Any = target

    override fun onComplete(task: Task<TResult>) {
        when (a) {
            0 -> k0_2.b(b as Intent)
            1 -> {
                (b as m0_2).b.trySetResult(null)
            }
            // cancel(false) does not interrupt a run that has already started; only a run that has
            // not begun is stopped.
            2 -> {
                (b as ScheduledFuture<*>).cancel(false)
            }
            3 -> {
                val fragment = b as RateAppFragment
                if (task.isSuccessful && fragment.isAdded) {
                    UserPreferences.get(fragment.requireContext()).sharedPreferences.edit()
                        .putBoolean("APP_REVIEWED", true).apply()
                    Analytics.log(NativeReviewPopupShown("permissions"))
                }
            }
            4 -> {
                val file = b as File
                // The delete result is ignored, so a file that cannot be removed is left in place
                // without any signal.
                file.delete()
            }
            else -> {
                val fragment = b as DashboardFragment
                // Kind 5 follows the review flow started from h_2. It checks isAdded before requireContext.
                if (task.isSuccessful && fragment.isAdded) {
                    PreferenceWriter.putBoolean(
                        UserPreferences.get(fragment.requireContext()).sharedPreferences,
                        "APP_REVIEWED",
                        true
                    )
                }
            }
        }
    }
}
