/*
 * Enqueues one delayed unique WorkManager job per campaign wave, each running
 * BlackFridayPushWorker with its push id, or cancels those jobs. Nothing changes unless the remote
 * config fetch succeeds. After a successful fetch, a campaign-wide gate either cancels all tagged
 * jobs or lets each wave be checked on its own. A skipped wave has its unique work cancelled, and
 * every other wave is enqueued. scheduleOnIo runs this on the IO scheduler and only logs failures.
 */
package app.blackfriday2

import android.annotation.SuppressLint
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import androidx.work.y_2
import app.logger.Logger
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.blackfriday.push.BlackFridayPushWorker
import app.promo.BlackFridayCampaign
import app.promo.PurchasePrefs
import app.dispatch5.BlackFridayRepository
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Schedules (or cancels) the Black Friday push reminders.
 */
object BlackFridayPushScheduler {

    val LOGGER = Logger.createCategoryLogger("BlackFridayPushScheduler")

    private val remoteConfig = run {
        BlackFridayRepository
    }

    /**
     * Schedules the pushes when the remote config is loaded, otherwise leaves them as they are.
     */
    fun schedulePushes(rescheduleExisting: Boolean) {
        val configLoaded = remoteConfig.fetchRemoteConfig()
        if (!configLoaded) {
            LOGGER.warn("Remote config is not loaded, Black Friday pushes are left as they are")
            return
        }

        val remotePushesOn = remoteConfig.isPaywallActive()
        val now = PurchasePrefs.now()
        val workManager = WorkManager.getInstance(App.instance)

        // If any campaign-wide condition fails, this cancels every job carrying the
        // "black_friday_push" tag, the same string given to each request built below.
        if (!remotePushesOn || !now.isBefore(BlackFridayCampaign.campaignEndInstant()) || !remoteConfig.isLoggedIn || remoteConfig.isExcludedUser()) {
            LOGGER.debug("Black Friday pushes are off (enabled=$remotePushesOn)")
            workManager.cancelAllWorkByTag("black_friday_push")
            return
        }

        for (wave in BlackFridayCampaign.waves) {
            val pushId = wave.id
            val workName = "black_friday_push_" + pushId
            val waveInstant = BlackFridayCampaign.waveInstant(wave)

            // The first matching reason wins. A wave whose instant has passed by less than
            // mediumGap is still scheduled.
            val reason = when {
                remoteConfig.isPushHandled(pushId) -> "already handled"
                now.isAfter(waveInstant + BlackFridayCampaign.mediumGap) -> "missed"
                !remoteConfig.isInBlackFridayPeriod(waveInstant) -> "outside the campaign"
                else -> null
            }

            if (reason != null) {
                LOGGER.debug("Push $pushId is not scheduled: $reason")
                workManager.cancelUniqueWork(workName)
                continue
            }

            // The delay is clamped at zero for a late but not missed wave, so it runs at once; a
            // wave 30 minutes ahead gets 1,800,000 ms, logged as 30 min.
            val delayMillis = max(Duration.between(now, waveInstant).toMillis(), 0L)
            // REPLACE swaps any queued job of the same name for this one with the new delay; KEEP
            // leaves an already enqueued job under that name untouched.
            val policy = if (rescheduleExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
            val request = y_2.a_2(BlackFridayPushWorker::class.java)
                    .g(delayMillis, TimeUnit.MILLISECONDS)
                    .h(workDataOf("push_id" to pushId))
                    .e(BackoffPolicy.LINEAR, BlackFridayCampaign.shortGap.toMillis())
                    .a("black_friday_push")
                    .b()

            workManager.enqueueUniqueWork(workName, policy, request)
            LOGGER.info("Push $pushId scheduled at ${wave.time} local ($waveInstant), in ${delayMillis / 60000} min")
        }
    }

    /**
     * Schedules the pushes on a background thread.
     *
     * @param rescheduleExisting true to reschedule the already scheduled pushes, false to keep them intact
     */
    @SuppressLint("CheckResult")
    fun scheduleOnIo(rescheduleExisting: Boolean) {
        Single.fromCallable { schedulePushes(rescheduleExisting) }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { LOGGER.warn("Black Friday pushes not scheduled: $it") })
    }
}
