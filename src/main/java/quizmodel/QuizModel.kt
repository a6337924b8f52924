package quizmodel

/** The quiz onboarding's own state, one per QuizOnboardingActivity, which its pages reach through getQuiz(). */
class QuizModel
