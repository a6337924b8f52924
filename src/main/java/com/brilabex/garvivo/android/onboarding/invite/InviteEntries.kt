package com.brilabex.garvivo.android.onboarding.invite

import androidx.compose.runtime.q_2

/** The invite screen's composables under the names its restart lambda calls: c is InviteContent. */
object InviteEntries {
    @JvmStatic
    fun c(uiState: InviteViewModel.UiState, event: (Any?) -> Unit, composer: q_2, changed: Int) =
        InviteContent(uiState, event, composer, changed)
}
