/*
 * Base class for onboarding fragments that resolves the navigation helper from whichever activity
 * hosts them.
 */
package com.brilabex.garvivo.android.onboarding.famio

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingActivity

import hl.QuizFlowHelper

import wk.AnalyticsHelper

abstract class FamioOnboardingFragment : Fragment() {
    /**
     * Recomputed on every read. Under QuizOnboardingActivity, a new QuizFlowHelper wraps that
     * activity's flow (throwing if it is null) and this fragment's nav controller. Under
     * FamioOnboardingActivity, the activity's onboardingFlow is returned. Under any other host,
     * the result is null.
     */
    val flow : AnalyticsHelper?
        get() {
            val helper: AnalyticsHelper?
            if (activity is QuizOnboardingActivity){
                val flow1 = (activity as QuizOnboardingActivity).flow
                val navController = findNavController()
                helper = QuizFlowHelper(flow1!!,navController)
            }else {
                helper = (activity as? FamioOnboardingActivity)?.onboardingFlow
            }
            return helper
        }
}
