package com.brilabex.garvivo.android.onboarding.invite.i

/** The invite screen's state under the name its restart lambda casts to. */
typealias c_2 = com.brilabex.garvivo.android.onboarding.invite.InviteViewModel.UiState
