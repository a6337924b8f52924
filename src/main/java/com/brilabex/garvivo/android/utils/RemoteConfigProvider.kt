/*
 * Reads JSON values from Firebase Remote Config by key and turns them into typed config objects.
 * When a value is empty, cannot be parsed or parses to null, a default object is returned instead.
 * One shared instance is exposed through the companion, and the property forms just call the
 * getter methods. Nothing is cached, so each read fetches the current string and parses it again;
 * the paywall and other-plans values come from a fresh parse of the universal config every time.
 */
package com.brilabex.garvivo.android.utils

import app.listeners.SplashCallback
import logging.logDebug
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brilabex.garvivo.android.data.remoteconfig.AdsConfig
import com.brilabex.garvivo.android.data.remoteconfig.InAppPaywallConfig
import com.brilabex.garvivo.android.data.remoteconfig.InAppUpsellOnboardingConfig
import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import com.brilabex.garvivo.android.data.remoteconfig.OtherPlansPaywall
import com.brilabex.garvivo.android.data.remoteconfig.UniversalMonetizeConfig
import reporting.CrashReporter

class RemoteConfigProvider : ConfigProviderBase() {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {

        @get:JvmName("instance")
        val instance = RemoteConfigProvider()

        @JvmStatic fun getInstance() = instance

        /** The in-app paywall config as it stands now, read through getValue (the prompt checks' form). */
        @JvmField val paywallConfig: Lazy<InAppPaywallConfig?> = object : Lazy<InAppPaywallConfig?> {
            override val value: InAppPaywallConfig? get() = instance.inAppPaywallConfig
            override fun isInitialized() = true
        }
    }

    // The property names Kotlin callers read these configs under
    @get:JvmName("universalMonetizeConfig")
    val universalMonetizeConfig get() = getUniversalMonetizeConfig()
    @get:JvmName("notificationFenceConfig")
    val notificationFenceConfig get() = getNotificationFenceConfig()

    val adsConfig: AdsConfig
        get() {
            val config = remoteConfig.getString("ads_config")
            return AdsConfig.fromRemoteConfig(config)
        }

    @JvmName("adsConfigOf") fun getAdsConfig() = adsConfig

    fun fetchAndActivate(callback: SplashCallback?) {
        remoteConfig.b().addOnCompleteListener(com.google.firebase.messaging.h_2(1, this, callback))
    }

    fun getNotificationFenceConfig(): NotificationFenceConfig {
        val config = remoteConfig.getString("notification_fence_android")
        if (config.isEmpty()) {
            return NotificationFenceConfig()
        }

        // The custom deserializer handles NotificationFenceConfig.Notification elements, and a new
        // Gson is built on every call.
        val gson = GsonBuilder()
            .registerTypeAdapter(NotificationFenceConfig.Notification::class.java, NotificationFenceConfig.NotificationDeserializer())
            .create()
        return try {
            // A null parse result, for example from the value "null", fails the non-null assertion
            // and ends in the catch, which returns the default config.
            gson.fromJson(config, NotificationFenceConfig::class.java)!!
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            NotificationFenceConfig()
        }
    }

    fun getUniversalMonetizeConfig(): UniversalMonetizeConfig {
        return try {
            val config = remoteConfig.getString("universal_config_android")
            // Both an empty value and an empty JSON object "{}" give the sample config rather than
            // a parsed one.
            if (config.isEmpty() || config == "{}") {
                UniversalMonetizeConfig.sampleConfig()
            } else GsonBuilder().create().fromJson(config, UniversalMonetizeConfig::class.java) ?: UniversalMonetizeConfig.sampleConfig()
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
            logDebug("getUniversalMonetizeConfig: $e")
            UniversalMonetizeConfig.sampleConfig()
        }
    }

    val inAppPaywallConfig: InAppPaywallConfig?
        get() =
            getUniversalMonetizeConfig().inappLocker

    val inAppUpsellOnboardingConfig: InAppUpsellOnboardingConfig
        get() {
            val config = remoteConfig.getString("inapp_upsell_onboarding_android")
            // There is no empty check here, but Gson returns null for an empty string, and that
            // maps to the object built from false and an empty list.
            return try {
                (Gson().fromJson(config, InAppUpsellOnboardingConfig::class.java)
                    ?: InAppUpsellOnboardingConfig(false, emptyList()))
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                InAppUpsellOnboardingConfig(false, emptyList())
            }
        }

    @JvmName("getInAppUpsellOnboardingConfigOf") fun getInAppUpsellOnboardingConfig() = inAppUpsellOnboardingConfig

    val otherPlansPaywall: OtherPlansPaywall?
        get() = getUniversalMonetizeConfig().otherPlans

}
