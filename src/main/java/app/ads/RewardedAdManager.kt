/*
 * Acts as the single listener for a MAX rewarded ad and holds the ad instance, a retry counter and
 * a one-shot completion callback. A load failure schedules a reload on the main thread with a
 * growing delay, and a successful load resets the counter. When the ad is hidden or fails to
 * display, the stored callback runs once and is cleared. A reward only produces a log line.
 */
package app.ads

import app.analytics.events.Analytics
import app.analytics.events.OnboardingAdClickEvent
import app.analytics.events.OnboardingAdImpressionEvent
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import logging.Log2
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object RewardedAdManager : MaxRewardedAdListener {
    var rewardedAd: MaxRewardedAd? = null
    var retryCount = 0
    var onRewardCompleted: (() -> Unit)? = null
    val handler = Handler(Looper.getMainLooper())

    override fun onAdClicked(ad: MaxAd) {
        Analytics.track(OnboardingAdClickEvent)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Analytics.track(OnboardingAdImpressionEvent)
    }

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        retryCount++
        // Exponential backoff, capped at 2^6 seconds
        val retryDelaySec = 2.0.pow(minOf(retryCount, 6)).toLong()
        // For example, the first failure gives 2 s, which is 2000 ms. The sixth and every later
        // failure give 64 s, which is 64000 ms.
        val retryMillis = TimeUnit.SECONDS.toMillis(retryDelaySec)
        Log2.logger.info("[FL] [AppLovin] Ad load failed: ${error.message}. Retrying in ${retryMillis}ms")
        // rewardedAd is read only when the delay ends, so if it is null at that moment, no reload
        // happens.
        handler.postDelayed({ rewardedAd?.loadAd() }, retryMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onRewardCompleted?.invoke()
        // Clearing the callback stops a later hidden or failed event from running the same
        // continuation a second time.
        onRewardCompleted = null
    }

    override fun onAdHidden(ad: MaxAd) {
        onRewardCompleted?.invoke()
        onRewardCompleted = null
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        Log2.logger.info("[FL] [AppLovin] User rewarded: ${reward.amount} ${reward.label}")
    }
}
