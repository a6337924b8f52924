/*
 * Singleton InviteViewModel.UiEffect whose toString yields "ShowUpsell" instead of the default
 * "ShowUpsellEffect".
 */
package com.brilabex.garvivo.android.onboarding.invite

data object ShowUpsellEffect : InviteViewModel.UiEffect() {
    override fun toString() = "ShowUpsell"
}
