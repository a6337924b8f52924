/*
 * Singleton InviteViewModel.UiEvent whose toString yields "Later" instead of the default
 * "LaterAction".
 */
package com.brilabex.garvivo.android.onboarding.invite

data object LaterAction : InviteViewModel.UiEvent() {
    override fun toString() = "Later"
}
