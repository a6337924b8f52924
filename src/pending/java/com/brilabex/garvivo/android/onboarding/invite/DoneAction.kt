package com.brilabex.garvivo.android.onboarding.invite

/**
 * Unlike LaterAction, logs a click and advances the onboarding step first.
 */
data object DoneAction : InviteViewModel.Action() {
    override fun toString() = "Done"
}
