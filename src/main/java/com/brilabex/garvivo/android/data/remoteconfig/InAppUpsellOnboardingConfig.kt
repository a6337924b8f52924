/*
 * Maps the remote onboarding upsell switch and its optional product list from JSON through Gson.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class InAppUpsellOnboardingConfig(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("products") val products: List<String>?,
) {
    companion object {}

    sealed class Screen(val name: String)
}
