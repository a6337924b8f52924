package com.brilabex.garvivo.android.ui.premium.inapp.locker

/**
 * The lowered entries of the locker composables (PremiumLockerKt.kt) that their restart lambdas call; the composer
 * and change flags are not needed by the plain composables, which run directly.
 */
object PremiumLockerKt {
    @JvmStatic
    fun LockerScreen(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerScreen(uiState, onEvent)

    @JvmStatic
    fun LockerBody(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerBody(uiState, onEvent)

    @JvmStatic
    fun PlanList(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        com.brilabex.garvivo.android.ui.premium.inapp.locker.PlanList(uiState, onEvent)

    @JvmStatic
    fun PulseButton(onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        com.brilabex.garvivo.android.ui.premium.inapp.locker.PulseButton(onEvent)
}

/** The same entries under the names the locker's other content lambda calls (screen, body, plan list). */
object PaywallComposablesKt {
    @JvmStatic
    fun PaywallContent(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        PremiumLockerKt.LockerScreen(uiState, onEvent, composer, changed)

    @JvmStatic
    fun PaywallBody(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        PremiumLockerKt.LockerBody(uiState, onEvent, composer, changed)

    @JvmStatic
    fun PlanList(uiState: InAppLockerPaywallViewModel.UiState, onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        PremiumLockerKt.PlanList(uiState, onEvent, composer, changed)

    @JvmStatic
    fun PulseButton(onEvent: (InAppLockerPaywallViewModel.Event) -> Unit, composer: Any?, changed: Int) =
        PremiumLockerKt.PulseButton(onEvent, composer, changed)
}
