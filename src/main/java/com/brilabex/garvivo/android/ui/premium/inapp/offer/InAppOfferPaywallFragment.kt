/*
 * Hosts the in-app offer paywall as a Compose screen inside a fragment. The composed content
 * observes the view model's state, hands user events to an EventHandler, and runs an
 * EffectCollectionJob that carries out the resulting side effects against this fragment. State
 * flows down, while events and effects flow back through the shared view model.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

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

internal class InAppOfferPaywallFragment : Fragment() {

    companion object;

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is the one
     * EffectCollectionJob reads.
     */
    internal val viewModel by viewModels<InAppOfferPaywallViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, which also
        // cancels the effect collection below.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Collection pauses while the lifecycle is below STARTED.
                val state = viewModel.state.collectAsStateWithLifecycle()
                // One-off effects are collected for as long as the content is composed
                LaunchedEffect(Unit) {
                    // The Unit key means recompositions reuse the running collection instead of
                    // restarting it.
                    EffectCollectionJob(this@InAppOfferPaywallFragment).collectEffects()
                }
                // A new EventHandler is built on each recomposition; it holds only the view model
                // reference.
                PaywallContent(
                    viewState = state.value,
                    eventHandler = EventHandler(viewModel)
                )
            }
        }
    }
}
