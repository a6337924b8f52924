/*
 * Routes a Play Services task completion to one of six actions chosen by id. Each action casts the
 * single stored target to the type it needs.
 */
package app.arrival

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment
import com.brilabex.garvivo.android.utils.AppPreferences
import java.io.File
import java.util.concurrent.ScheduledFuture
import app.analytics.events.AppEvents
import app.analytics.events.NavigationEvent

// Completion listener whose behaviour is selected by id.
class TaskCompletionDispatcher(
    val target: Any?,
    val id: Int
) : OnCompleteListener<Any?> {
    /**
     * Ids 1 to 4 act whether or not the task succeeded. Id 0, and ids 5 and above, write
     * APP_REVIEWED only on success and only while the fragment is still added, because
     * requireContext throws once it is detached.
     */
    override fun onComplete(task: Task<Any?>) {
        when (id) {
            0 -> {
                val fragment = target as RateAppFragment
                if (task.isSuccessful && fragment.isAdded) {
                    AppPreferences.getInstance(fragment.requireContext()).preferences.edit()
                        .putBoolean("APP_REVIEWED", true).apply()
                    // Navigation is posted only after the preference write, and only in the
                    // RateAppFragment branch.
                    AppEvents.post(NavigationEvent("permissions"))
                }
            }
            1 -> com.google.firebase.messaging.h0_2.b(target as Intent)
            2 -> (target as com.google.firebase.messaging.j0_2).b.trySetResult(null)
            3 -> (target as ScheduledFuture<*>).cancel(false)
            4 -> (target as File).delete()
            else -> {
                val fragment = target as DashboardFragment
                if (task.isSuccessful && fragment.isAdded) {
                    android.support.v4.media.a_2.v(
                        AppPreferences.getInstance(fragment.requireContext()).preferences,
                        "APP_REVIEWED",
                        true
                    )
                }
            }
        }
    }
}
