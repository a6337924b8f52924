/*
 * Decides whether a scheduled Black Friday wave push may be posted now, and posts it at most once.
 * Checks run in a fixed order: cheap local gates, then a remote config fetch, then the full gates
 * with a fresh clock, then postponement conditions. After that the wave is claimed under a lock
 * and the notification is posted. Returning success ends this work for good, while retry asks
 * WorkManager to run it again later, so retry is used only for remote config, unfinished
 * onboarding or an open app.
 */
package com.brilabex.garvivo.android.blackfriday.push

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.events.Analytics
import analytics.events.AnalyticsEvent.BlackFridayEvents
import app.blackfriday2.BlackFridayNotifications
import app.blackfriday2.BlackFridayPushScheduler
import app.dispatch5.BlackFridayRepository
import app.logger.Logger
import app.promo.BlackFridayCampaign
import app.promo.PurchasePrefs
import com.brilabex.garvivo.android.App
import java.time.Duration

/**
 * Posts the Black Friday push notification of the wave given in the input data.
 */
class BlackFridayPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // A missing push_id ends the work successfully, since a retry could not supply it.
        val waveId = inputData.getString("push_id")
                ?: return Result.success()
        val campaign = BlackFridayCampaign

        // An unknown wave id also ends with success, so it is not retried.
        val wave = campaign.waves.find { it.id == waveId }
        if (wave == null) {
            logger.warn("Push $waveId is not sent: unknown wave")
            return Result.success()
        }
        val waveInstant = campaign.waveInstant(wave)
        val now = PurchasePrefs.now()

        // campaign-specific gates
        val campaignBlock = when {
            BlackFridayRepository.isPushHandled(waveId) -> "already handled"
            // The wave counts as missed once the current time is later than its instant plus
            // mediumGap.
            now.isAfter(waveInstant.plus(campaign.mediumGap)) -> "missed"
            // The campaign end instant itself already counts as over.
            !now.isBefore(campaign.campaignEndInstant()) -> "campaign is over"
            else -> null
        }
        if (campaignBlock != null) {
            logger.info("Push $waveId is not sent: $campaignBlock")
            return Result.success()
        }

        // These gates run before the fetch, so waves that are already handled or expired never
        // wait on remote config.
        if (!BlackFridayRepository.fetchRemoteConfig()) {
            logger.warn("Push $waveId is postponed: remote config is not loaded, attempt $runAttemptCount")
            return Result.retry()
        }

        // The time is read again because the fetch can take a while, and the handled check is
        // repeated for the same reason.
        val now1 = PurchasePrefs.now()
        val deliveryBlock = BlackFridayNotifications.getDisabledReason(applicationContext)
        val block = when {
            BlackFridayRepository.isPushHandled(waveId) -> "already handled"
            !BlackFridayRepository.isCampaignActive(now1) -> "campaign is off or over"
            BlackFridayRepository.isExcludedUser() -> "premium user"
            !BlackFridayRepository.isLoggedIn -> "no account"
            now1.isAfter(waveInstant.plus(campaign.mediumGap)) -> "missed"
            // Example with the 5-minute window: for a wave at 12:00, a run at 11:54 is before
            // 11:55 and reschedules the pushes, while a run at 11:56 passes this gate.
            now1.isBefore(waveInstant.minus(RESCHEDULE_WINDOW)) -> {
                BlackFridayPushScheduler.schedulePushes(true)
                "too early, rescheduled"
            }
            deliveryBlock != null -> deliveryBlock
            // While the banner is on screen it stands in for the push, so the wave is marked
            // handled; in the foreground without a banner the run is postponed below.
            App.instance.isForeground && BlackFridayRepository.shouldShowBanner() -> {
                BlackFridayRepository.markPushHandled(waveId, "the banner is on screen")
                "the banner is on screen"
            }
            else -> null
        }
        if (block != null) {
            logger.info("Push $waveId is not sent: $block")
            return Result.success()
        }

        val postponeReason = when {
            !BlackFridayRepository.isOnboardingCompleted -> "onboarding is not finished"
            App.instance.isForeground -> "the app is open"
            else -> null
        }
        if (postponeReason != null) {
            logger.info("Push $waveId is postponed: $postponeReason, attempt $runAttemptCount")
            return Result.retry()
        }

        // Checking and marking under one lock on the repository object keeps two concurrent runs
        // for the same wave in this process from both posting.
        val shouldPost = synchronized(BlackFridayRepository) {
            if (!BlackFridayRepository.isPushHandled(waveId)) {
                BlackFridayRepository.markPushHandled(waveId, "posted")
                true
            } else {
                false
            }
        }
        if (!shouldPost) {
            logger.info("Push $waveId is not sent: already handled")
            return Result.success()
        }

        // If posting fails, the handled mark is cleared so the wave is not recorded as handled,
        // though this run still ends with success.
        val posted = BlackFridayNotifications.postNotification(applicationContext, wave)
        if (posted) {
            Analytics.track(BlackFridayEvents.BlackFridayPushReceivedEvent(waveId))
        } else {
            BlackFridayRepository.clearPushHandled(waveId)
        }
        return Result.success()
    }

    val logger = Logger.createCategoryLogger("BlackFridayPushWorker")

    companion object {
        /** If worker fires this early before the wave instant, it reschedules. */
        val RESCHEDULE_WINDOW: Duration = Duration.ofMinutes(5)
    }
}
