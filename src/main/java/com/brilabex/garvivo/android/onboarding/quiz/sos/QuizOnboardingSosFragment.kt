/*
 * Shows the SOS alerts step of the quiz onboarding. It inflates a second onboarding layout, sets
 * the SOS image, title and description from resources, attaches Continue and the activity's Skip
 * view to SosClickListener instances, and logs an analytics event once the view is shown.
 */
package com.brilabex.garvivo.android.onboarding.quiz.sos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import gn.ViewUtils
import tj.Analytics
import tl.SosClickListener

class QuizOnboardingSosFragment : QuizOnboardingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mButtonContinue = view.findViewById<Button>(R.id.btn_continue)
        val mainImage = view.findViewById<AppCompatImageView>(R.id.main_image)
        mainImage.setImageResource(R.drawable.quiz_sos)
        val mTitle = view.findViewById<TextView>(R.id.title)
        mTitle.text = getString(R.string.sos_alerts)
        val mDescription = view.findViewById<TextView>(R.id.description)
        mDescription.text = getString(R.string.sos_alerts_description)
        // Skip is found in the host activity, so setting its listener below overrides the listener
        // left by the previous quiz screen. Continue passes 0 to the listener and Skip passes 1.
        val mSkip = requireActivity().findViewById<TextView>(R.id.btn_skip)
        mButtonContinue.setOnClickListener(SosClickListener(this, 0))
        mSkip.setOnClickListener(SosClickListener(this, 1))
        ViewUtils.setVisible(mButtonContinue, true)
        Analytics.logEvent("QuizOnboardingSosShown")
    }
}
