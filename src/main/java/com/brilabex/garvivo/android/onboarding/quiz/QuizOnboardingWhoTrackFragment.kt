/*
 * Fragment that inflates the quiz onboarding layout as its view, while its create and view-created
 * hooks add nothing beyond the base class.
 */
package com.brilabex.garvivo.android.onboarding.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.R

class QuizOnboardingWhoTrackFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quiz_onboarding, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }
}
