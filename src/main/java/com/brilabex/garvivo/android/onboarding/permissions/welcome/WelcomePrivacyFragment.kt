/*
 * Hosts the welcome screen in Compose and picks one of two layouts from the view model's state. UI
 * events go to viewModel.onEvent, and one-shot effects come back through eventFlow.
 * WelcomePrivacyEventCollector turns those effects into navigation, and it needs this fragment to
 * be attached.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

class WelcomePrivacyFragment: Fragment() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so its state survives
     * configuration changes but not the removal of the fragment.
     */
    private val viewModel: WelcomeViewModel by viewModels()

    @Composable
    private fun Content() {
        val uiState by viewModel.uiState.collectAsState()

        // When stayCloseWelcome is true, welcomeScreen is shown. Otherwise WelcomeContent is
        // shown, and it also gets the showJoinButton flag.
        if(uiState.stayCloseWelcome){
            welcomeScreen(
                onEvent = viewModel::onEvent
            )
        }
        else{
            WelcomeContent(uiState.showJoinButton, viewModel::onEvent)
        }

        // Because the key is constant, collection starts once when Content enters composition.
        // Recompositions caused by uiState changes do not restart it. It is cancelled when the
        // composition is disposed along with the view.
        LaunchedEffect("navigation") {
            viewModel.eventFlow.collect(WelcomePrivacyEventCollector(this@WelcomePrivacyFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { Content() }
            }
}
