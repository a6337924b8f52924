/*
 * Builds a ComposeView whose content collects the paywall view model's UI state with lifecycle
 * awareness and renders it. A launched effect hands each one-off event to an EventCollector bound
 * to this fragment. User actions flow back through viewModel::onEvent.
 */
package com.brilabex.garvivo.android.ui.premium.blackfriday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.logger.ui.EventCollector
import paywall.BlackFridayPaywallViewModel
import paywall.paywallContent

/**
 * Hosts the Black Friday paywall in PremiumActivity. The view model's one-off events (buy, close,
 * privacy, terms) are carried out by EventCollector kind 4.
 */
class BlackFridayPaywallFragment : Fragment() {

    /**
     * The viewModels delegate scopes the view model to this fragment, so it outlives view
     * re-creation and configuration changes.
     */
    internal val viewModelLazy = viewModels<BlackFridayPaywallViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val viewModel = viewModelLazy.value
            val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
            // With Unit as its key, the event collection starts once and is cancelled when the
            // composition leaves.
            LaunchedEffect(Unit) {
                val effects = EventCollector(this@BlackFridayPaywallFragment, 4)
                viewModel.events.collect { effects.emit(it) }
            }
            paywallContent(state.value, viewModel::onEvent)
        }
    }
}
