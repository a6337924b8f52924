// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): ad, error, reward and listener types; loads report no fill.
package com.applovin.mediation

interface MaxAd {
    val format: MaxAdFormat
    val adUnitId: String
    val networkName: String
    val revenue: Double
    val revenuePrecision: String
}

/**
 * This stub has only the banner and rewarded formats, while AppLovin MAX also defines others such
 * as interstitial and MREC.
 */
class MaxAdFormat private constructor(val label: String) {
    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER")
        @JvmField val REWARDED = MaxAdFormat("REWARDED")
    }
}

interface MaxError {
    val code: Int
    val message: String
    val waterfall: MaxAdWaterfallInfo?
}

interface MaxAdWaterfallInfo {
    val name: String
    val latencyMillis: Long
    val networkResponses: List<MaxNetworkResponseInfo>
}

interface MaxNetworkResponseInfo {
    val mediatedNetwork: Any?
    val adLoadState: Any?
    val latencyMillis: Long
    val error: MaxError?
}

interface MaxReward {
    val amount: Int
    val label: String
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

/** The error every load answers with: no ad to show. */
internal class NoFill : MaxError {
    override val code = 204
    override val message = "No Fill"
    override val waterfall: MaxAdWaterfallInfo? = null
}
