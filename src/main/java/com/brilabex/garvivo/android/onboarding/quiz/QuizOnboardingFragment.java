package com.brilabex.garvivo.android.onboarding.quiz;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.y_2;
import androidx.navigation.fragment.NavHostFragment;

import hl.QuizFlow;
import hl.QuizFlowHelper;
import wk.AnalyticsHelper;

import quizmodel.QuizModel;

public abstract class QuizOnboardingFragment extends y_2 {
    /**
     * Returns the quiz model when j() yields a QuizOnboardingActivity, and null otherwise.
     */
    public final QuizModel getQuiz() {
        FragmentActivity activity = j();
        if (!(activity instanceof QuizOnboardingActivity)) {
            activity = null;
        }
        QuizOnboardingActivity quizOnboardingActivity = (QuizOnboardingActivity) activity;
        if (quizOnboardingActivity != null) {
            return quizOnboardingActivity.quizModel;
        }
        return null;
    }

    /**
     * The quiz flow seen from this page, as FamioOnboardingFragment gives it; null until the host
     * QuizOnboardingActivity has built its flow.
     */
    public final AnalyticsHelper getFlow() {
        FragmentActivity activity = j();
        if (activity instanceof QuizOnboardingActivity && ((QuizOnboardingActivity) activity).getFlow() != null) {
            return new QuizFlowHelper(((QuizOnboardingActivity) activity).getFlow(), NavHostFragment.findNavController(this));
        }
        return null;
    }

    /** The host's quiz flow itself (the welcome page hides the step bar through it); null outside the quiz. */
    public final QuizFlow getFirstQuiz() {
        FragmentActivity activity = j();
        return activity instanceof QuizOnboardingActivity ? ((QuizOnboardingActivity) activity).getFlow() : null;
    }

    /** A single-answer page's answer: sent as "<page>_clicked", and the page is done. */
    public final void setAnswer(String answer) {
        AnalyticsHelper flow = getFlow();
        if (flow != null) {
            flow.logEvent(getClass().getSimpleName().replace("Fragment", ""), answer);
            flow.removeCurrent();
        }
    }
}
