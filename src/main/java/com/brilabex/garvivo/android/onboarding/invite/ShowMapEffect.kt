/*
 * Singleton InviteViewModel.UiEffect whose toString yields "ShowMap" instead of the default
 * "ShowMapEffect".
 */
package com.brilabex.garvivo.android.onboarding.invite

data object ShowMapEffect : InviteViewModel.UiEffect() {
    override fun toString() = "ShowMap"
}
