package analytics.events

/**
 * Invoked each time any button is clicked during the onboarding flow
 */
class OnboardingScreenClickedEvent(
    questionIndex: Int,
    obType: String,
    answer: String,
    question: String,
    selectedAnswer: String,
    screenType: String,
    pushId: String? = null
) : AnalyticsEvent(
    eventName = "onboarding_screen_${questionIndex}_clicked",
    properties = mapOf(
        "answer" to answer,
        "ob_type" to obType,
        "question" to question,
        "selected_answer" to selectedAnswer,
        "screen_type" to screenType,
        "push_id" to pushId
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
