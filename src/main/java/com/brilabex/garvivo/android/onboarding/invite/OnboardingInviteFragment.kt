/*
 * Shows the invite screen as Compose content inside a fragment and ties it to a fragment-scoped
 * InviteViewModel. Each time the view is created, it sends the activity's referer to the view
 * model. It then renders InviteFragmentContent and collects the view model's effects into
 * NavigationEffectCollector.
 */
package com.brilabex.garvivo.android.onboarding.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.events.InviteSource
import app.onboarding.InviteFragmentContent

class OnboardingInviteFragment : Fragment() {
    private val viewModel: InviteViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the same lookup and ONBOARDING fallback as the activity. This runs on every view
        // creation, so the view model gets UpdateReferer again after each recreation.
        val referer = requireActivity().intent.getSerializableExtra(OnboardingInviteActivity.REFERER_KEY) as? InviteSource ?: InviteSource.ONBOARDING
        viewModel.onEvent(InviteViewModel.UiEvent.UpdateReferer(referer))

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view detaches, which also cancels the effect
            // collection below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                InviteFragmentContent(viewModel)
                // The constant key starts the collector once per composition. collect suspends
                // until disposal cancels it, so effects are handled only while this content is
                // shown.
                androidx.compose.runtime.LaunchedEffect("navigation") { viewModel.effects.collect(NavigationEffectCollector(this@OnboardingInviteFragment)) }
            }
        }
    }
}
