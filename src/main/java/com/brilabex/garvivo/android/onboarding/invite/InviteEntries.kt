package com.brilabex.garvivo.android.onboarding.invite

import androidx.compose.runtime.q_2

/** The invite screen's composables as its restart lambda calls them: inviteContent is InviteContent. */
object InviteEntries {
    @JvmStatic
    fun inviteContent(uiState: InviteViewModel.UiState, event: (Any?) -> Unit, composer: q_2, changed: Int) =
        InviteContent(uiState, event, composer, changed)
}
