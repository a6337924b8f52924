/*
 * Schedules one-shot WorkManager jobs as unique work with REPLACE, so a new call replaces any
 * pending job of the same name. A location fetch runs after a given delay, and an update check
 * runs at the next 19:00 local time. The object also holds two RxJava disposables as global state
 * shared across callers.
 */
package scheduling

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import logging.logLocationEvent
import com.brilabex.garvivo.android.GmsLocationService
import com.brilabex.garvivo.android.workers.LocationFetchWorker
import com.brilabex.garvivo.android.workers.UpdateCheckWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

object WorkScheduler {
    /** The app-wide location-update subscription MainActivity makes once. */
    var disposable: io.reactivex.disposables.Disposable? = null
    /** Disposed when MainActivity stops. */
    var foregroundDisposable: io.reactivex.disposables.Disposable? = null


    /**
     * The GmsLocationService serves only as the Context for WorkManager. The unique work name and
     * the tag are both "location_fetch", and delayMs counts from enqueue.
     */
    fun scheduleLocationFetch(context: GmsLocationService, delayMs: Long) {
        val fetchRequest = OneTimeWorkRequest.Builder(LocationFetchWorker::class.java)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .addTag("location_fetch")
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "location_fetch",
            ExistingWorkPolicy.REPLACE,
            fetchRequest
        )
    }


    fun scheduleUpdateCheck(context: Context) {
        logLocationEvent("UpdateCheckWorker: schedule checking of app update ")
        val request = OneTimeWorkRequest.Builder(UpdateCheckWorker::class.java)
        val now = Calendar.getInstance()
        // midnight holds today's date at 19:00:00 local time.
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 19)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // A time already passed moves a day ahead. At 20:30 the delay is 22.5 hours to tomorrow's
        // 19:00. At 10:00 it is 9 hours.
        if (midnight.before(now)) {
            midnight.add(Calendar.HOUR_OF_DAY, 24)
        }
        val delay = midnight.timeInMillis - now.timeInMillis
        val workRequest = request
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag("check-app-update")
            .build()
        // Starts a one-request unique chain named "check-app-update" and enqueues it.
        WorkManager.getInstance(context).beginUniqueWork(
            "check-app-update",
            ExistingWorkPolicy.REPLACE,
            workRequest

        ).enqueue()

    }
}
