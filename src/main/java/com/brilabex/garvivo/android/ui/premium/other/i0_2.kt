package com.brilabex.garvivo.android.ui.premium.other

/** The plan selector's state under the name its restart lambda casts to. */
typealias i0_2 = PlanSelectorState
