/*
 * Singleton InviteViewModel.UiEvent whose toString yields "ShareCode", the same text as
 * ShareCodeEffect.
 */
package com.brilabex.garvivo.android.onboarding.invite

data object ShareCodeClickAction : InviteViewModel.UiEvent() {
    override fun toString() = "ShareCode"
}
