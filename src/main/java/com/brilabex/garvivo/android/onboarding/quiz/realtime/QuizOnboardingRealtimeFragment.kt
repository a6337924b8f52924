/*
 * Shows the real-time location step of the onboarding quiz: a static image, title and description,
 * with no list to choose from. Continue is enabled at once, both buttons go to
 * RealtimeClickListener, told apart by 0 for continue and 1 for skip, and a shown event is logged
 * each time the view is created.
 */
package com.brilabex.garvivo.android.onboarding.quiz.realtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment

import views.ViewUtils

import realtime.RealtimeClickListener

import tj.Analytics

class QuizOnboardingRealtimeFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val continueButton = view.findViewById<Button>(R.id.btn_continue)
        view.findViewById<AppCompatImageView>(R.id.main_image).setImageResource(R.drawable.quiz_realtime)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.real_time_location)
        view.findViewById<TextView>(R.id.description).text = getString(R.string.real_time_location_description)
        // By the time onViewCreated runs, requireView returns this same inflated view, so the skip
        // button is found in it.
        val skipButton = requireView().findViewById<TextView>(R.id.btn_skip)
        continueButton.setOnClickListener(RealtimeClickListener(this, 0))
        skipButton.setOnClickListener(RealtimeClickListener(this, 1))
        ViewUtils.setEnabled(continueButton, true)
        Analytics.logEvent("QuizOnboardingCheckLocationShown")
    }
}
