/*
 * Shows the account deletion screen as Compose content inside a fragment, with a view model scoped
 * to that fragment. While the content is composed, the view model's effects are collected into
 * AccountDeleteEffectCollector.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Account deletion screen fragment.
 */
class AccountDeleteFragment : Fragment() {

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view, not the fragment, because the view
            // can be destroyed and recreated while the fragment lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LaunchedEffect(Unit) {
                    viewModel.effects.collect(AccountDeleteEffectCollector(this@AccountDeleteFragment))
                }
                AccountDeleteScreen(viewModel)
            }
        }
    }
}
