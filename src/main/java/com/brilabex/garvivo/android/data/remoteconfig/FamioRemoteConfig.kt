/*
 * Carries a remote enabled flag plus a background image string; show() returns that flag.
 */
package com.brilabex.garvivo.android.data.remoteconfig

data class FamioRemoteConfig(
    val enabled: Boolean,
    val bgPaywallImage: String
) {
    companion object

    fun show(): Boolean {
        return enabled
    }
}
