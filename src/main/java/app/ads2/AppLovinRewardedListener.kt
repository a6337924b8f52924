/*
 * Holds the shared rewarded ad that AdGate shows and retries failed loads on the main thread with
 * growing delays. It runs the pending completion callback once the ad is hidden or fails to
 * display.
 */
package app.ads2

import analytics.events.AdClickOnboarding
import analytics.events.AdImpressionOnboarding
import analytics.events.Analytics
import android.os.Handler
import android.os.Looper
import app.ui.logAds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

object AppLovinRewardedListener : MaxRewardedAdListener {

    @JvmField
    var rewardedAd: MaxRewardedAd? = null
    /**
     * Counts consecutive load failures; a successful load resets it to zero.
     */
    private var retryCount = 0
    var onRewardClosed: (() -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        retryCount++
        // Exponential backoff, capped at 2^6 seconds
        val backoffTime =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryCount)).toLong())

        // The delay is 2000 ms after the first failure and 8000 ms after the third, and it stays
        // at 64000 ms from the sixth failure on.
        logAds("[AppLovin] Ad load failed: ${error.message}. Retrying in ${backoffTime}ms")

        mainHandler.postDelayed({
            // rewardedAd is read when the retry fires, so if it is null at that moment, no reload
            // happens.
            rewardedAd?.loadAd()
        }, backoffTime)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onRewardClosed?.invoke()
        // Clearing the callback after invoking it keeps it from running twice for one show.
        onRewardClosed = null
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Analytics.track(AdImpressionOnboarding)
    }

    override fun onAdClicked(ad: MaxAd) {
        Analytics.track(AdClickOnboarding)
    }

    override fun onAdHidden(ad: MaxAd) {
        onRewardClosed?.invoke()
        onRewardClosed = null
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        logAds("[AppLovin] User rewarded: ${reward.amount} ${reward.label}")
    }
}
