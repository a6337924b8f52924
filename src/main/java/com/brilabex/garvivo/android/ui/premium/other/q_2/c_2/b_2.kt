package com.brilabex.garvivo.android.ui.premium.other.q_2.c_2

/** The paywall state under the name its restart lambda casts to. */
typealias b_2 = com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel.State.Paywall
