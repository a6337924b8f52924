/*
 * Shows the welcome onboarding page. onViewCreated binds the animation view and the click handlers
 * and tracks an onboarding-started event for the session's flow. onResume starts the animation
 * once per fragment instance and records the welcome screen as current. That record means
 * OnboardingActivity stays off its place-alerts branch.
 */
package com.brilabex.garvivo.android.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import screens.ZoomLevel
import com.airbnb.lottie.LottieAnimationView
import com.moloco.sdk.internal.t0_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import analytics.events.Analytics
import analytics.events.OnboardingStartedEvent
import state.UserPreferences
import app.listeners.ClickDispatcher

class OnboardingPageWelcomeFragment : Fragment() {

    /**
     * Assigned in onViewCreated, which runs before onResume, so the animation call in onResume
     * sees a bound view.
     */
    private lateinit var lottie: LottieAnimationView
    private lateinit var alreadyHaveAccount: View
    /**
     * This flag belongs to the fragment rather than its view, so after the view is recreated the
     * new animation view is not started again by onResume.
     */
    private var animationStarted = false

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_welcome, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()

        if (!animationStarted) {
            lottie.e()
            animationStarted = true
        }

        val currentScreen = UserPreferences.currentScreen
        // Overwrites any place-alerts record, so a later OnboardingActivity start opens page 0
        // unless the pseudo-login flag is set.
        UserPreferences.setCurrentScreen(ZoomLevel.ONBOARDING_WELCOME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lottie = view.findViewById(R.id.animation)

        // session
        val userSession = App.getInstance().userSession
        val flow = userSession.onboardingFlow

        alreadyHaveAccount = view.findViewById(R.id.already_have_an_account)
        alreadyHaveAccount.setOnClickListener(ClickDispatcher(7,flow,this))

        // The !! throws a NullPointerException if the session has no onboarding flow; the event is
        // tracked again each time the view is created.
        val event = OnboardingStartedEvent(flow!!)
        Analytics.track(event)

        view.findViewById<Button>(R.id.btn_next).apply { setOnClickListener(t0_2(this@OnboardingPageWelcomeFragment, 7)) }
    }
}
