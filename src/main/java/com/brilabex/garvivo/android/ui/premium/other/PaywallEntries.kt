package com.brilabex.garvivo.android.ui.premium.other

/** The paywall composables as their restart lambdas call them: the paywall screen and the plan selector. */
object PaywallEntries {
    @JvmStatic
    fun paywallScreen(state: OtherRealMapPaywallViewModel.State.Paywall, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) =
        PremiumScreenKt.PaywallScreen(state, onEvent, composer, changed)

    @JvmStatic
    fun planSelector(state: PlanSelectorState, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) =
        PremiumScreenKt.PlanSelector(state, onEvent, composer, changed)
}
