/*
 * Singleton InviteViewModel.UiEvent whose toString yields "Done" instead of the default
 * "DoneAction".
 */
package com.brilabex.garvivo.android.onboarding.invite

data object DoneAction : InviteViewModel.UiEvent() {
    override fun toString() = "Done"
}
