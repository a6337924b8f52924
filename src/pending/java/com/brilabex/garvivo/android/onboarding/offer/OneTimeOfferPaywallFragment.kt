/*
 * Hosts the one-time offer paywall Compose screen and gives it a PaywallViewModel scoped to this
 * fragment through viewModels(), so the same model outlives configuration changes.
 */
package com.brilabex.garvivo.android.onboarding.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import paywall.PaywallViewModel

class OneTimeOfferPaywallFragment : Fragment() {

    private val viewModel by viewModels<PaywallViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, while the
        // fragment-scoped view model can persist.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            OneTimeOfferPaywallScreen(viewModel = viewModel)
        }
    }

}
