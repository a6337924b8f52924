/*
 * Shows the paywall as Compose content inside the fragment's view, with SecondaryPaywallViewModel
 * holding its state. The content redraws from uiStateFlow, and its two callbacks send Continue and
 * Skip events to the view model. One-off events from eventFlow are passed to SideEffectCollector.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import androidx.compose.ui.platform.ViewCompositionStrategy

class SecondaryTimerPaywallFragment : Fragment() {

  private val viewModel by viewModels<SecondaryPaywallViewModel>()

  companion object;

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = requireContext().let {
    val composeView = ComposeView(it)
    // Disposes the composition when the view tree's lifecycle is destroyed, so it ends with the
    // fragment's view.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      // Keyed on Unit, the collection starts once per composition and is cancelled when the
      // composition is disposed.
      LaunchedEffect(Unit) { viewModel.eventFlow.collect(SideEffectCollector(this@SecondaryTimerPaywallFragment)) }
      PaywallContent(
        { viewModel.onEvent(SecondaryPaywallUiState.UiEvent.Continue) },
        { viewModel.onEvent(SecondaryPaywallUiState.UiEvent.Skip) },
        viewModel.uiStateFlow.collectAsState().value
      )
    }
    return@let composeView
  }
}
