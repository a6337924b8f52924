/*
 * Shows the place-alerts onboarding page as Compose content inside a fragment. It passes a resumed
 * flag to PlaceAlertsContent, so the composable can react when the page becomes visible or hidden.
 * On resume it records the place-alerts screen, which OnboardingActivity.onCreate later checks to
 * reopen on page 1.
 */
package com.brilabex.garvivo.android.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import screens.ZoomLevel
import state.UserPreferences
import androidx.compose.ui.platform.ViewCompositionStrategy

class OnboardingPageAlertsFragmentNew : Fragment() {

    companion object

    /**
     * Compose state, so each change recomposes PlaceAlertsContent; it is true only between
     * onResume and onPause.
     */
    private val isResumedState = mutableStateOf(false)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            // Ties the composition to the fragment view's lifecycle, so it is disposed whenever
            // the pager destroys that view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PlaceAlertsContent(isResumedState) {

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumedState.value = false
    }

    override fun onResume() {
        super.onResume()
        isResumedState.value = true
        val currentScreen = UserPreferences.currentScreen
        // Makes OnboardingActivity start on page 1 the next time it is created.
        UserPreferences.setCurrentScreen(ZoomLevel.ONBOARDING_PLACE_ALERTS)
    }
}
