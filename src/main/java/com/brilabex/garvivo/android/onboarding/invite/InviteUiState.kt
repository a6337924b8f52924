package com.brilabex.garvivo.android.onboarding.invite

/** The share code under the name the invite screen reads. */
val InviteViewModel.UiState.code: String? get() = shareCode

/** Whether the invite was shared, under the name the invite screen reads: the actions then offer "I am done sharing". */
val InviteViewModel.UiState.isDone: Boolean get() = inviteSent
