/*
 * Forwards AppLovin MAX paid-revenue callbacks to analytics. Each callback becomes an
 * AdRevenueData record, with a placement derived from the ad format. Records with revenue above
 * zero go to AppsFlyer when an AppsFlyerAnalytics tracker is registered, and always go to
 * Analytics as an AdRevenueEvent.
 */
package app.ads2

import analytics.events.AdRevenueData
import analytics.events.AdRevenueEvent
import analytics.events.Analytics
import analytics.events.AnalyticsProvider
import analytics.events.AppsFlyerAnalytics
import app.ui.logAnalytic
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.brilabex.garvivo.android.App
import logging.Logger

object AppLovinRevenueListener : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Rewarded ads map to "onboarding"; every other format, such as a banner, maps to
        // "tab_screen".
        val placement = when {
            ad.format == MaxAdFormat.REWARDED -> "onboarding"
            else -> "tab_screen"
        }
        Logger.log("[FL] [AppLovin] Revenue paid: ${ad.revenue} USD (${ad.revenuePrecision}), network = ${ad.networkName}, " +
                "format = ${ad.format.label}, adUnit = ${ad.adUnitId}, placement = $placement")
        // Any exception while reading the SDK's country code becomes a null countryCode, which
        // later drops the country parameter.
        val adRevenue = AdRevenueData(
            revenue = ad.revenue,
            monetizationNetwork = ad.networkName,
            mediationNetwork = MediationNetwork.APPLOVIN_MAX,
            currencyCode = "USD",
            adFormat = ad.format.label.lowercase(),
            adUnitId = ad.adUnitId,
            placement = placement,
            countryCode = runCatching { AppLovinSdk.getInstance(App.instance).configuration.countryCode }.getOrNull()
        )
        val revenue = adRevenue.revenue
        // Zero or negative revenue sends nothing, neither to AppsFlyer nor as an AdRevenueEvent.
        if (revenue <= 0.0) {
            Logger.log("[FL] Ad revenue skipped, revenue = $revenue")
        } else {
            val provider = AnalyticsProvider.APPS_FLYER
            // The cast yields null if no tracker is registered under APPS_FLYER or if it has
            // another type, and then only the AppsFlyer call is skipped.
            val appsFlyer = Analytics.trackers.map[provider] as? AppsFlyerAnalytics
            if (appsFlyer != null) {
                val data = AFAdRevenueData(
                    adRevenue.monetizationNetwork,
                    adRevenue.mediationNetwork,
                    adRevenue.currencyCode,
                    adRevenue.revenue
                )
                // Only non-blank values are passed as additional parameters
                val params = buildMap<String, String> {
                    // For example, a blank country code leaves out the "country" key, while the
                    // other keys are still added.
                    adRevenue.countryCode?.takeUnless { it.isBlank() }?.let { put("country", it) }
                    adRevenue.adUnitId?.takeUnless { it.isBlank() }?.let { put("ad_unit", it) }
                    adRevenue.adFormat?.takeUnless { it.isBlank() }?.let { put("ad_type", it) }
                    adRevenue.placement?.takeUnless { it.isBlank() }?.let { put("placement", it) }
                }
                AppsFlyerLib.getInstance().logAdRevenue(data, params)
                logAnalytic("%s, %s", "[$provider] : logAdRevenue", adRevenue.toString())
            }
            Analytics.track(AdRevenueEvent(adRevenue))
        }
    }
}
