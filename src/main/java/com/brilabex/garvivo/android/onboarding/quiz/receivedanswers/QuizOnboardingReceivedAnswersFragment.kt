/*
 * Shows the quiz onboarding screen that confirms the answers were received. It inflates a fixed
 * layout, fills the image, title and description from resources, attaches Continue and the
 * activity's Skip view to the same listener class, and logs one analytics event once the view is
 * ready.
 */
package com.brilabex.garvivo.android.onboarding.quiz.receivedanswers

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
import rl.ReceivedAnswersClickListener
import tj.Analytics

class QuizOnboardingReceivedAnswersFragment : QuizOnboardingFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quiz_onboarding_received_answers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainImage = view.findViewById<AppCompatImageView>(R.id.main_image)
        mainImage.setImageResource(R.drawable.ic_great_job)
        val mButtonContinue = view.findViewById<Button>(R.id.btn_continue)
        val mTitle = view.findViewById<TextView>(R.id.title)
        mTitle.text = getString(R.string.great_job)
        val mDescription = view.findViewById<TextView>(R.id.description)
        mDescription.text = getString(R.string.received_answers)
        // Skip lives in the host activity's layout, not in this fragment's layout, so setting its
        // listener here replaces any listener an earlier quiz screen attached to it.
        val mSkip = requireActivity().findViewById<TextView>(R.id.btn_skip)
        // Both controls use one listener class and differ only in the second argument: 0 for
        // Continue, 1 for Skip.
        mButtonContinue.setOnClickListener(ReceivedAnswersClickListener(this, 0))
        mSkip.setOnClickListener(ReceivedAnswersClickListener(this, 1))
        ViewUtils.setVisible(mButtonContinue, true)
        Analytics.trackEvent("QuizOnboardingReceivedAnswersShown")
    }
}
