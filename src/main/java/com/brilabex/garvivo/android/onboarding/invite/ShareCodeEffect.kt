/*
 * Singleton InviteViewModel.UiEffect whose toString yields "ShareCode", the same text as
 * ShareCodeClickAction.
 */
package com.brilabex.garvivo.android.onboarding.invite

data object ShareCodeEffect : InviteViewModel.UiEffect() {
    override fun toString() = "ShareCode"
}
