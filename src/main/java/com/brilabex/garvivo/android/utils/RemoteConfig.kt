/*
 * Wraps the Firebase Remote Config singleton in a single shared instance and exposes its feature
 * flags as booleans. `initRemoteConfig` sets a one-hour minimum fetch interval, registers defaults
 * and starts `fetchAndActivate` without waiting for it. The getters then read whatever values are
 * active at that moment. Two of the getters log any exception and return false.
 */
package com.brilabex.garvivo.android.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfig {

    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {

        private const val SHOW_REWARDED_ONE_DAY_PREMIUM = "show_rewarded_one_day_premium"
        private const val LESS_TEXT_ONBOARDING = "android_less_text_onboarding"
        private const val TWO_OPTIONS_PAYWALL = "android_two_options_paywall"
        private const val PSEUDO_LOCATED_USER_ANIMATION = "pseudo_located_user_animation"

        @JvmStatic
        val instance : RemoteConfig = RemoteConfig()
    }

    fun initRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600) // 1 hour
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Only the less-text onboarding key has a local default; the other keys read false until
        // fetched values are activated.
        firebaseRemoteConfig.setDefaultsAsync(defaultAbValues() as Map<String, Any>)
        // The returned task is not awaited, so getters called right after this may still see
        // defaults or previously activated values.
        firebaseRemoteConfig.fetchAndActivate()
    }

    fun showRewardedAd() = firebaseRemoteConfig.getBoolean(SHOW_REWARDED_ONE_DAY_PREMIUM)

    fun showLessTextOnboarding(): Boolean = try {
        firebaseRemoteConfig.getBoolean(LESS_TEXT_ONBOARDING)
    } catch (exc: Exception) {
        Log.e(exc.message, exc)
        false
    }

    fun showPseudoLocatedUserAnimation() = firebaseRemoteConfig.getBoolean(PSEUDO_LOCATED_USER_ANIMATION)

    fun showTwoOptionsPaywall(): Boolean = try {
        firebaseRemoteConfig.getBoolean(TWO_OPTIONS_PAYWALL)
    } catch (exc: Exception) {
        Log.e(exc.message, exc)
        false
    }

    private fun defaultAbValues() = hashMapOf<String, Any>(
        LESS_TEXT_ONBOARDING to false
    )
}
