package com.brilabex.garvivo.android.ui.deleteaccount.f_2

/** The delete-account screen's state under the name its restart lambda casts to. */
typealias c_2 = com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountViewModel.UiState
