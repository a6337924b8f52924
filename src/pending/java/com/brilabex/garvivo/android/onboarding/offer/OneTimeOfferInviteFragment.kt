/*
 * Shows the one-time offer invite as a Compose screen inside a fragment and passes the fragment
 * itself to that screen. On creation it logs a shown event tagged with the stored onboarding flow,
 * then writes true under the "one_time_offer_shown" preference key.
 */
package com.brilabex.garvivo.android.onboarding.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import analytics.Analytics
import analytics.OneTimeOfferShownEvent

import extensions.saveBoolean

import preferences.AppPreferences

class OneTimeOfferInviteFragment : Fragment() {

    private val preferences by lazy { AppPreferences.getInstance() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle owner, so the UI is torn down
        // with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            OneTimeOfferInviteScreen(fragment = this@OneTimeOfferInviteFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onboardingFlow: String = preferences.onboardingFlow
        Analytics.trackEvent(OneTimeOfferShownEvent(onboardingFlow))
        // onCreate runs again when the fragment is recreated, so the event is logged and the flag
        // rewritten on each creation.
        preferences.sharedPreferences.saveBoolean("one_time_offer_shown", true)
    }
}
