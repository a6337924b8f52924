/*
 * Shows the place-alerts step of the onboarding quiz: a static image, title and description,
 * continue and skip buttons, and a one-time entry animation on two notification views.
 * onViewCreated fills the views, wires both buttons to PlaceAlertsClickListener and stores the two
 * notification views in lateinit fields. onStart then reads those fields, so it depends on the
 * fragment lifecycle calling onViewCreated first. The animationStarted flag keeps the sequence
 * from replaying when onStart runs again on the same fragment instance.
 */
package com.brilabex.garvivo.android.onboarding.quiz.placealerts

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment

import views.ViewUtils

import units.PixelUtils

import alerts.PlaceAlertsClickListener
import alerts.ViewAnimatorUpdateListener

import tj.Analytics

class QuizOnboardingPlaceAlertsFragment : QuizOnboardingFragment() {

    companion object {
        /**
         * Builds an unstarted 600 ms animator from 0 to 1 with ease-in-out timing, and passes each
         * frame to ViewAnimatorUpdateListener with the given view and the argument 0.
         */
        private fun createFadeInAnimator(view: View): ValueAnimator {
            val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
            fadeInAnimator.duration = 600L
            fadeInAnimator.interpolator = AccelerateDecelerateInterpolator()

            fadeInAnimator.addUpdateListener(ViewAnimatorUpdateListener(view, 0))
            return fadeInAnimator
        }

        private fun createBounceAnimator(view: View): ValueAnimator {
            // Builds an unstarted 300 ms animator over a small range ending at the given constant,
            // and passes each frame to ViewAnimatorUpdateListener with the argument 1.
            val bounceAnimator = ValueAnimator.ofFloat(0f, 0.049999952f)
            bounceAnimator.duration = 300L

            bounceAnimator.addUpdateListener(ViewAnimatorUpdateListener(view, 1))
            return bounceAnimator
        }
    }

    /**
     * Set once the sequence has started and never cleared, so later onStart calls on this instance
     * skip the animation.
     */
    private var animationStarted = false

    /**
     * Assigned in onViewCreated; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notification1: View
    private lateinit var notification2: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_place_alerts, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (!animationStarted) {
            val initAnimatorSet = AnimatorSet()
            // Converts 24 dp to whole pixels for the current screen density, e.g. at density 2.0
            // this gives 48 px.
            val offset = PixelUtils.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context?.resources?.displayMetrics)).toFloat()

            // With only an end value, each animator moves its view from its current translationY
            // to the offset over 300 ms.
            val translateY1 = ObjectAnimator.ofFloat(notification1, "translationY", offset).setDuration(300L)
            val translateY2 = ObjectAnimator.ofFloat(notification2, "translationY", offset).setDuration(300L)
            initAnimatorSet.playTogether(translateY1, translateY2)

            val animatorSet = AnimatorSet()
            // The order matters: notification2 fades and bounces completely before notification1
            // begins, then both shift together. The total is 2 × (600 + 300) + 300 = 2100 ms.
            animatorSet.playSequentially(
                    createFadeInAnimator(notification2),
                    createBounceAnimator(notification2),
                    createFadeInAnimator(notification1),
                    createBounceAnimator(notification1),
                    initAnimatorSet
            )
            animatorSet.start()
            // Set right after start so the guard above holds for any later onStart call.
            animationStarted = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val continueButton = view.findViewById<Button>(R.id.btn_continue)
        view.findViewById<AppCompatImageView>(R.id.main_image).setImageResource(R.drawable.bf_paywall_plan_icon)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.place_alerts)
        view.findViewById<TextView>(R.id.description).text = getString(R.string.place_alerts_description)
        val skipButton = requireView().findViewById<TextView>(R.id.btn_skip)
        // Continue and skip share one listener class and are told apart by the arguments 0 and 1.
        continueButton.setOnClickListener(PlaceAlertsClickListener(this, 0))
        skipButton.setOnClickListener(PlaceAlertsClickListener(this, 1))
        // Continue is enabled at once because this step asks for no selection.
        ViewUtils.setEnabled(continueButton, true)

        notification1 = view.findViewById(R.id.notification1)
        notification2 = view.findViewById(R.id.notification2)

        // Logged on every view creation, so recreating the view logs the event again.
        Analytics.logEvent("QuizOnboardingPlacesShown")
    }

}
