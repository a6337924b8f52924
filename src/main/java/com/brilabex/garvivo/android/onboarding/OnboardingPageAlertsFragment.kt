/*
 * Onboarding page for place alerts that animates two notification views. Page and shown events are
 * logged when the view is created. Each resume sets the tracked screen. The first resume runs one
 * chained animation: notification2 fades in and bumps, then notification1 does the same, then both
 * slide down together.
 */
package com.brilabex.garvivo.android.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R
import screens.Screen
import kotlin.math.roundToInt
import tj.Analytics
import tj.AnalyticsPage
import tracking.ScreenTracker

class OnboardingPageAlertsFragment : Fragment() {

    private lateinit var notification1: View
    private lateinit var notification2: View
    /**
     * Stays set for the life of the fragment, so the entrance sequence plays only once.
     */
    private var animationStarted = false

    companion object {

        /**
         * The listener adds the animated value to 1.0, so over 300 ms the scale grows from 1.0 to
         * about 1.05. It is not reversed, so the view stays slightly enlarged.
         */
        fun createBumpAnimator(view: View): ValueAnimator {
            return ValueAnimator.ofFloat(0.0f, 0.049999952f).apply {
                duration = 300
                addUpdateListener {
                    view.scaleX = 1.0f + it.animatedValue as Float
                    view.scaleY = 1.0f + it.animatedValue as Float
                }
            }
        }

        /**
         * Linear alpha from 0 to 1 over 600 ms, eased at both ends.
         */
        fun createFadeInAnimator(view: View): ValueAnimator {
            return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 600
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    view.alpha = it.animatedValue as Float
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both events are logged each time the view is created, including recreation after
        // returning on the back stack.
        Analytics.logEvent("PushPermShown")
        Analytics.logPage(AnalyticsPage.onboardingAlerts)
        return inflater.inflate(R.layout.fragment_onboarding_alerts, container, false)
    }

    override fun onResume() {
        super.onResume()

        //update tracker
        val currentPage = ScreenTracker.currentScreen
        ScreenTracker.setCurrentScreen(Screen.ONBOARDING_PLACE_ALERTS)

        // Total run time is 600+300+600+300+300 = 2100 ms, because each part starts when the
        // previous one ends.
        if (!animationStarted) {
            val catchUpAnimation = AnimatorSet()
                .apply {
                    playTogether(
                        objectAnimator(notification1),
                        objectAnimator(notification2)
                    )
                }

            AnimatorSet().apply {
                playSequentially(
                    createFadeInAnimator(notification2),
                    createBumpAnimator(notification2),

                    createFadeInAnimator(notification1),
                    createBumpAnimator(notification1),

                    catchUpAnimation
                )
                start()
            }
            animationStarted = true
        }
    }

    /**
     * Moves the view to a translationY of 24dp, converted to whole pixels. For example, at density
     * 2.0 that is 48 px. Each animation lasts 300 ms.
     */
    private fun AnimatorSet.objectAnimator(view: View) = ObjectAnimator

        .ofFloat(
            view,
            "translationY",
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context?.resources?.displayMetrics).roundToInt()
                .toFloat()
        )
        .setDuration(300)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notification1 = view.findViewById(R.id.notification1)
        notification2 = view.findViewById(R.id.notification2)
    }

}
