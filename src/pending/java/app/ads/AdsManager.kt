/*
 * Decides whether ads may appear by checking three conditions on each call: UMP consent allows ad
 * requests, the user has no premium, and a remote-config flag enables the placement. initSdk
 * starts AppLovin MAX under the same consent and premium checks. showRewardedAd passes the
 * caller's continuation to RewardedAdManager so that it runs after the ad closes, or runs it at
 * once when no ad is ready.
 */
package app.ads

import androidx.compose.runtime.BannerLoader
import androidx.fragment.app.FragmentActivity
import billing.Path2
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import hardware.HardwareVendorProvider
import logging.Log2

object AdsManager {

    fun isMapBannerAllowed(): Boolean {
        val config = RemoteConfigProvider.instance.adsConfig
        val canRequestAds =
            UserMessagingPlatform.getConsentInformation(App.context).canRequestAds()
        val hasPremium = Path2.hasPremium()
        // All three conditions must hold. For example, with consent granted and no premium but the
        // map banner flag off, the result is false.
        return canRequestAds && !hasPremium && config.isMapBannerEnabled
    }

    // Rewarded ads are allowed when either the onboarding or the in-app placement is enabled
    fun isRewardedAllowed(): Boolean {
        val config = RemoteConfigProvider.instance.adsConfig
        val canRequestAds =
            UserMessagingPlatform.getConsentInformation(App.context).canRequestAds()
        val hasPremium = Path2.hasPremium()
        if (canRequestAds && !hasPremium && config.isOnboardingRewardedEnabled) return true

        // This block reads the same config, consent and premium state again, so the only
        // difference from the first check is the in-app flag.
        val inappConfig = RemoteConfigProvider.instance.adsConfig
        val canRequestInappAds =
            UserMessagingPlatform.getConsentInformation(App.context).canRequestAds()
        val hasPremiumInapp = Path2.hasPremium()
        return canRequestInappAds && !hasPremiumInapp && inappConfig.isInappRewardedEnabled
    }

    var bannerState: BannerLoader? = null
    var isBannerAllowedFlag: Boolean = false
    var isSdkInitialized: Boolean = false

    fun initSdk() {
        Log2.logger.info("[FL] Applovin Init ")
        val canRequestAds =
            UserMessagingPlatform.getConsentInformation(App.context).canRequestAds()
        val hasPremium = Path2.hasPremium()
        // When consent is missing, the user has premium, or the flag says the SDK is already
        // initialized, this returns quietly and the SDK is not touched.
        if (!canRequestAds || hasPremium || isSdkInitialized) return

        val context = App.context
        val sdkKey = context.getString(R.string.applovin_sdk_key)
        val initConfig =
            AppLovinSdkInitializationConfiguration
                .builder(sdkKey, context)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .setTestDeviceAdvertisingIds(listOf())
                .build()

        AppLovinSdk
            .getInstance(context)
            .initialize(initConfig, HardwareVendorProvider())
    }

    fun showRewardedAd(activity: FragmentActivity, onCompleted: () -> Unit) {
        // When rewarded ads are not allowed, this returns without calling onCompleted, so the
        // caller's flow does not continue through this method.
        if (!isRewardedAllowed()) return
        // A null or not-ready ad means nothing is shown here and the flow goes on at once.
        if (RewardedAdManager.rewardedAd?.isReady == true) {
            // RewardedAdManager runs this when it reports the ad hidden or failed to display.
            RewardedAdManager.onRewardCompleted = onCompleted
            RewardedAdManager.rewardedAd?.showAd(activity)
        } else {
            onCompleted()
        }
    }
}
