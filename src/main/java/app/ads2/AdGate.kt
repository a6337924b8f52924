/*
 * Decides whether ads may be shown and starts the AppLovin SDK, using three inputs: consent from
 * the User Messaging Platform, the premium flag from BillingManager and remote ad flags. Each gate
 * needs consent that allows ad requests, a non-premium user and the matching remote flag.
 * showRewardedAd checks the rewarded gate, then hands its completion callback to
 * AppLovinRewardedListener, which runs it once the shown ad is hidden or fails to display.
 */
package app.ads2

import androidx.compose.runtime.BannerLoader
import androidx.fragment.app.FragmentActivity
import app.listeners.SwitchCallback
import app.ui.logAds
import billing2.BillingManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

object AdGate {
    var composeState: BannerLoader? = null
    var bannerPrepared = false
    var sdkInitialized = false

    fun isMapBannerAllowed(): Boolean {
        val cfg = RemoteConfigProvider.instance.adsConfig
        val canShow = UserMessagingPlatform.getConsentInformation(App.instance).canRequestAds()
        val isPremiumUser = BillingManager.isPremium()
        return canShow && !isPremiumUser && cfg.isMapBannerEnabled
    }

    @JvmStatic
    fun isRewardedAllowed(): Boolean {
        val cfg = RemoteConfigProvider.instance.adsConfig

        val canShow = UserMessagingPlatform.getConsentInformation(App.instance).canRequestAds()
        val isPremiumUser = BillingManager.isPremium()

        // Either rewarded flag is enough: with onboarding off but in-app on, a consenting
        // non-premium user still gets true.
        if (canShow && !isPremiumUser && cfg.isOnboardingRewardedEnabled) return true

        // The in-app check queries config, consent and premium state again
        val inappCfg = RemoteConfigProvider.instance.adsConfig
        val canShowInapp = UserMessagingPlatform.getConsentInformation(App.instance).canRequestAds()
        val isPremiumInapp = BillingManager.isPremium()

        return canShowInapp && !isPremiumInapp && inappCfg.isInappRewardedEnabled
    }

    @JvmStatic
    fun initAppLovinSdk(){
        logAds("Applovin Init ")
        val canShow = UserMessagingPlatform.getConsentInformation(App.instance).canRequestAds()
        val isPremiumUser = BillingManager.isPremium()
        // Initialization is skipped when sdkInitialized is true, and also for premium users or
        // without ad consent.
        if (canShow && !isPremiumUser && !sdkInitialized) {
            val context = App.instance
            val initConfig =
                AppLovinSdkInitializationConfiguration.builder(
                    context.getString(R.string.applovin_sdk_key), context
                )
                    // Mediation provider value to identify your mediation provider in our dashboards
                    .setMediationProvider("max")
                    .setTestDeviceAdvertisingIds(emptyList())
                    .build()

            AppLovinSdk.getInstance(context)
                .initialize(initConfig, SwitchCallback(6))
        }
    }

    fun showRewardedAd(
        activity: FragmentActivity,
        onCompleted: () -> Unit
    ) {
        // When rewarded ads are not allowed, onCompleted is never called.
        if (!isRewardedAllowed()) return
        if (AppLovinRewardedListener.rewardedAd?.isReady == true) {
            // The callback is stored before the ad is shown, so the listener's hide or
            // display-failure callback can run it.
            AppLovinRewardedListener.onRewardClosed = onCompleted
            AppLovinRewardedListener.rewardedAd?.showAd(activity)
        } else {
            // With no ready ad, the flow continues at once instead of waiting.
            onCompleted()
        }
    }
}
