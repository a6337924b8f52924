/*
 * Hosts the locker paywall as Compose content inside a fragment, with the view model scoped to the
 * fragment. The composable renders uiState and sends UI events to an event handler created on each
 * recomposition. A launched effect collects view-model effects for as long as the content stays
 * composed.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.compose.runtime.collectAsState

class InAppLockerPaywallFragment : Fragment() {

    companion object;

    internal val viewModel: InAppLockerPaywallViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which also
            // cancels the effect collection.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Forward one-off effects from the view model while the content is composed
                LaunchedEffect(Unit) {
                    collectEffects()
                }
                LockerScreen(
                    uiState = viewModel.uiState.collectAsState().value,
                    onEvent = InAppLockerEventHandler(viewModel)
                )
            }
        }
    }
}
