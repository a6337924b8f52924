/*
 * Shows the first quiz onboarding screen, which plays a Lottie animation, wires two buttons and
 * logs that the welcome screen was shown. The views are looked up in onViewCreated, and onResume,
 * which runs later, starts the animation and records ONBOARDING_WELCOME as the current onboarding
 * step.
 */
package com.brilabex.garvivo.android.onboarding.quiz.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import hm.OnboardingPaywallType
import tj.Analytics
import tj.AnalyticsProperty
import wj.OnboardingFlowRepository
import wl.WelcomeClickListener

class QuizOnboardingWelcomeFragment : QuizOnboardingFragment() {
    lateinit var lottie: LottieAnimationView
    lateinit var alreadyHaveAccount: View
    /**
     * Becomes true after the first playAnimation call, so later resumes of this instance do not
     * restart the animation.
     */
    var animationStarted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quiz_onboarding_welcome, container, false)

    /**
     * lottie is assigned in onViewCreated, so it is already initialised when this runs. The
     * current step is set again on every resume, including when the user comes back to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if(!animationStarted) {
            lottie.playAnimation()
            animationStarted = true
        }
        OnboardingFlowRepository.setCurrentStep(OnboardingPaywallType.ONBOARDING_WELCOME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lottie = view.findViewById(R.id.animation)
        // The next button and the already-have-an-account link use the same listener type and
        // differ only by the int passed, 0 or 1.
        view.findViewById<Button>(R.id.btn_next).setOnClickListener(WelcomeClickListener(this, 0))
        alreadyHaveAccount = view.findViewById(R.id.already_have_an_account)
        alreadyHaveAccount.setOnClickListener(WelcomeClickListener(this, 1))
        Analytics.logEventWithProperty("Onboarding Welcome Shown", "Source", "store")
        Analytics.logEvent("DefaultWelcomeShown")
        // Called only when the base class's firstQuiz is not null. Otherwise nothing happens.
        firstQuiz?.callback(false)
        Analytics.trackEvent(AnalyticsProperty("quiz"))
    }
}
