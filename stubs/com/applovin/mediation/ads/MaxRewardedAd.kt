// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): a rewarded ad whose loads answer no fill.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.NoFill

class MaxRewardedAd private constructor(val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null

    val isReady: Boolean get() = false

    fun setListener(listener: MaxRewardedAdListener?) { this.listener = listener }

    /**
     * The listener is dropped, so no revenue is ever reported.
     */
    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(adUnitId, NoFill()) }
    }

    /**
     * Shows nothing and calls no listener, unlike MAX, which displays a loaded ad.
     */
    fun showAd(activity: Activity) {}

    companion object {
        private val ads = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        @Synchronized
        fun getInstance(adUnitId: String): MaxRewardedAd = ads.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
