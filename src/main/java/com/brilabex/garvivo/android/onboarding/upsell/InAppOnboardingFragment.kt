/*
 * Hosts a Compose onboarding slide flow inside a fragment. onCreateView builds a ComposeView whose
 * content collects the view model's one-off events and its UI state, and passes each non-null
 * state to SlideContent along with the view model's action handler. SlideContent remembers the
 * slide shown last and compares its position in the slide list with the new slide's position to
 * pick the horizontal slide direction. It then renders the paywall content inside AnimatedContent.
 * The composition is disposed when the view tree's lifecycle is destroyed, which ends both
 * collections with the view.
 */
package com.brilabex.garvivo.android.onboarding.upsell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import paywall2.PaywallScreenContent
import paywall2.UpsellViewModel
import screens.ScreenEventCollector
import upsellstate.PaywallUiState

class InAppOnboardingFragment : Fragment() {

    private val viewModel by viewModels<UpsellViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // The constant key starts this collector once and keeps it across recompositions;
            // every event goes to a ScreenEventCollector built with this fragment and 1.
            LaunchedEffect("effect") { viewModel.eventFlow.collect(ScreenEventCollector(this@InAppOnboardingFragment, 1)) }
            // The state starts as null before the first emission, so nothing is drawn until the
            // view model emits; collection also pauses while the lifecycle is below STARTED.
            val slides = viewModel.uiState.collectAsStateWithLifecycle(null).value ?: return@setContent
            SlideContent(slides, viewModel::onAction)
        }
        return view
    }

    @Composable
    fun SlideContent(state: PaywallUiState, onAction: (String) -> Unit) {
        val currentSlide: String = state.currentSlide
        val slides: List<String> = state.slides
        if (currentSlide.isEmpty()) {
            return
        }
        // This is first set to the first slide seen, so on the first composition both indexes
        // match and forward is false.
        val previousSlide = remember { mutableStateOf(currentSlide) }
        val previousValue = previousSlide.value
        // Slides move forward when the new slide comes after the previously shown one.
        val forward = remember(currentSlide, previousValue) {
            // With slides [a, b, c], moving from a to c gives 2 > 0, so the slide moves forward;
            // moving from c to b gives 1 > 2, so it moves back. A slide missing from the list has
            // index -1 and so always counts as backward when it is the new one.
            slides.indexOf(currentSlide) > slides.indexOf(previousSlide.value)
        }
        // This runs after the composition that compared the slides, so that comparison still sees
        // the old slide before it is overwritten.
        LaunchedEffect(currentSlide) {
            previousSlide.value = state.currentSlide
        }
        AnimatedContent(
            targetState = state.currentSlide,
            transitionSpec = {
                if (forward) {
                    // The new slide enters from a full width to the right while the old one leaves
                    // to the left.
                    slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                } else {
                    slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                }
            },
            label = "OnboardingSlide",
            contentKey = { it }
        ) {
            PaywallScreenContent(
                onAction = onAction,
                slide = state
            )
        }
    }
}
