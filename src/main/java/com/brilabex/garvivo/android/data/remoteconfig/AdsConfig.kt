/*
 * AdsConfig parses a remote-config JSON value into three optional ad placements, each with its own
 * enable flag. Each isXEnabled property treats a missing section as disabled, so callers never
 * need to check for null.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import reporting.CrashReporter

public data class AdsConfig(
    @SerializedName(value = "inappRewarded") public val inappRewarded: InappRewarded? = null,
    @SerializedName(value = "mapBanner") public val mapBanner: MapBanner? = null,
    @SerializedName(value = "onboardingRewarded") public val onboardingRewarded: OnboardingRewarded? =
        null,
) {
    public companion object {
        /**
         * Null input makes Gson return null, which becomes an all-null config. Malformed JSON
         * throws; the exception is reported and the same all-disabled config is returned.
         */
        public fun fromRemoteConfig(value: String?): AdsConfig =
            try {
                GsonBuilder().create().fromJson(value, AdsConfig::class.java) ?: AdsConfig()
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                AdsConfig()
            }
    }

    val isInappRewardedEnabled: Boolean
        get() = inappRewarded?.enable == true

    val isMapBannerEnabled: Boolean
        get() = mapBanner?.enable == true

    /**
     * The property getter already uses the JVM name isMapBannerEnabled, so this function is
     * renamed for Java callers to avoid a signature clash.
     */
    @JvmName("mapBannerEnabledOf") fun isMapBannerEnabled() = isMapBannerEnabled

    val isOnboardingRewardedEnabled: Boolean
        get() = onboardingRewarded?.enable == true

    public data class InappRewarded(
        @SerializedName(value = "enable") public val enable: Boolean,
    )

    public data class MapBanner(
        @SerializedName(value = "enable") public val enable: Boolean,
    )

    public data class OnboardingRewarded(
        @SerializedName(value = "enable") public val enable: Boolean,
    )
}
