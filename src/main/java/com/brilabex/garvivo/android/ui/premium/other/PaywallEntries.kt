package com.brilabex.garvivo.android.ui.premium.other

/** The paywall composables under the names their restart lambdas call: l is the paywall screen, g the plan selector. */
object PaywallEntries {
    @JvmStatic
    fun l(state: OtherRealMapPaywallViewModel.State.Paywall, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) =
        PremiumScreenKt.PaywallScreen(state, onEvent, composer, changed)

    @JvmStatic
    fun g(state: PlanSelectorState, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) =
        PremiumScreenKt.PlanSelector(state, onEvent, composer, changed)
}
