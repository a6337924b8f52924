/*
 * Builds a per-screen onboarding click event whose name and parameters come from the caller's
 * answer data.
 */
package app.analytics.events

/**
 * The screen number is baked into the event name: 3 gives "onboarding_screen_3_clicked". pushId
 * defaults to null, and the map still keeps the "push_id" key with that null value.
 */
class OnboardingScreenClickEvent(
    screenNumber: Int,
    obType: String,
    answer: String,
    question: String,
    selectedAnswer: String,
    screenType: String,
    pushId: String? = null,
) : AnalyticsEvent(
    name = "onboarding_screen_${screenNumber}_clicked",
    params = mapOf(
        "answer" to answer,
        "ob_type" to obType,
        "question" to question,
        "selected_answer" to selectedAnswer,
        "screen_type" to screenType,
        "push_id" to pushId,
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
