/*
 * Runs a timed progress screen. The bar animates from 0 to 100 over eight seconds, the percent
 * text follows it, three items light up at set thresholds, and reaching 100 advances the flow. O()
 * starts the animation and G() stops it, and animationStarted keeps O() from restarting a run that
 * is going on or done. The next button can advance the flow at any time, and the activity's skip
 * button is hidden for this page.
 */
package com.brilabex.garvivo.android.onboarding.quiz.creatingprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import com.brilabex.garvivo.android.views.AnimatedImageView
import com.brilabex.garvivo.android.views.CreatingProfileItemView

import gn.visibleOrGone

import hm.OnboardingPaywallType

import nm.ProgressBarAnimation

import tj.Analytics

import vk.OnbordingActionClickListener

import wj.OnboardingFlowRepository

import ys.Logger

class QuizOnboardingCreatingProfileFragment : QuizOnboardingFragment() {

    /**
     * Set when O() starts the animation; only G() clears it, and only when the animation had not
     * ended.
     */
    private var animationStarted = false

    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    private lateinit var item1: CreatingProfileItemView
    private lateinit var item2: CreatingProfileItemView
    private lateinit var item3: CreatingProfileItemView
    private lateinit var nextButton: Button
    private lateinit var animatedImage: AnimatedImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast only checks the context; a mismatch is logged and attaching carries on.
            context as OnbordingActionClickListener
        } catch (e: ClassCastException) {
            Logger.error("$context must implement OnbordingActionClickListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_quiz_onboarding_creating_profile, container, false
        )
    }

    override fun M() {
        H0 = true
    }

    override fun O() {
        H0 = true
        // Guards against restarting: once started, the animation runs again only if G() cleared
        // it before it finished.
        if (!animationStarted) {
            animationStarted = true
            val animation = ProgressBarAnimation(
                progressBar, 0F, 100F
            ) { value ->
                progressText.text = "${value.toInt()}%"
                // On the tick where the value reaches 100, the flow moves to the next page.
                if (value.toInt() == 100) {
                    flow?.removeCurrent()
                }
                // Thresholds are tested highest first, so a tick sets at most one item: at 40 only
                // item2 is set. Nothing here clears isActivated again.
                if (value.toInt() >= 65) {
                    item3.isActivated = true
                } else if (value.toInt() >= 30) {
                    item2.isActivated = true
                } else if (value.toInt() >= 5){
                    item1.isActivated = true
                }

            }

            // Eight seconds for the full 0 to 100 run.
            animation.duration = 8000
            progressBar.startAnimation(animation)
            progressBar.animation
        }

        // Logged on every call to O(), even when the animation is not restarted.
        OnboardingFlowRepository.logEventShown(OnboardingPaywallType.QUIZ_ONBOARDING_PAYWALL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.main_progressbar)
        progressText = view.findViewById(R.id.progress_tv)
        item1 = view.findViewById(R.id.item_1)
        item2 = view.findViewById(R.id.item_2)
        item3 = view.findViewById(R.id.item_3)
        animatedImage = view.findViewById(R.id.animatedImageView)
        nextButton = view.findViewById(R.id.btn_next)
        nextButton.setOnClickListener {
            flow?.removeCurrent()
        }

        W().findViewById<View>(R.id.btn_skip).visibleOrGone(false)

        Analytics.logEvent("QuizCreatingProfileShown")
    }

    override fun G() {
        H0 = true
        // Stops the running animation; if it had not finished, O() starts it again.
        if (progressBar.animation?.hasEnded() == false) {
            animationStarted = false
        }
        // The animation is cleared whether or not it had ended.
        progressBar.clearAnimation()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
