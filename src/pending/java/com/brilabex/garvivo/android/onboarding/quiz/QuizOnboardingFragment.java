package com.brilabex.garvivo.android.onboarding.quiz;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.y_2;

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
}
