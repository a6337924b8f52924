package com.brilabex.garvivo.android.ui.premium.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import androidx.compose.ui.platform.ViewCompositionStrategy

class SecondaryTimerPaywallFragment : Fragment() {

  /**
   * Scoped to this fragment, so purchase state survives configuration changes.
   */
  private val viewModel by viewModels<SecondaryPaywallViewModel>()

  companion object

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = requireContext().let {
    val composeView = ComposeView(it)
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      // The screen gets only the view state and the two purchase callbacks.
      PlanSelectionScreen(viewModel.viewState, viewModel::startPurchase, viewModel::resendPurchase)
    }
    return@let composeView
  }
}
