package hl

import androidx.navigation.NavController
import wk.AnalyticsHelper

/** A quiz page's view of the quiz flow, under the type the onboarding pages use. */
class QuizFlowHelper(val quizFlow: QuizFlow, navController: NavController) :
    AnalyticsHelper(navController, quizFlow.startAction) {

    override val destinations: List<Int> get() = quizFlow.destinations

    override fun goToNextAction() = quizFlow.removeCurrent()

    override fun removeCurrent() = quizFlow.removeCurrent()
}
