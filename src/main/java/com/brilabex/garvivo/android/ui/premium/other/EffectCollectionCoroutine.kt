package com.brilabex.garvivo.android.ui.premium.other

/**
 * Builds one collector for this fragment and passes it each event from the view model's flow.
 */
suspend fun OtherPlansPaywallFragment.collectEffects() = OtherPlansEffectCollector(this).let { collector ->
    viewModel.eventFlow.collect { collector.emit(it as OtherRealMapPaywallViewModel.Effect) }
}
