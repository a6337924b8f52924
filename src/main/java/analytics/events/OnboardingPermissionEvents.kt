package analytics.events

/** The answer to a permission request during onboarding: "granted", "while_using", "no" or "not_granted". */
class PermissionResultEvent(answer: String) : AnalyticsEvent(
    eventName = "permission_result",
    properties = mapOf("answer" to answer),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)

/** Whether notifications are enabled after the quiz onboarding asked for them. */
class NotificationPermissionStatusEvent(status: String) : AnalyticsEvent(
    eventName = "notification_permission_status",
    properties = mapOf("status" to status),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)

/** A step of the onboarding flow was left with an answer ("back", ...) on the named screen. */
class OnboardingStepEvent(
    step: Int,
    obType: String?,
    answer: String,
    question: String?,
    selectedAnswer: String?,
    screenType: String
) : AnalyticsEvent(
    eventName = "onboarding_screen_${step}_clicked",
    properties = mapOf(
        "ob_type" to obType,
        "answer" to answer,
        "question" to question,
        "selected_answer" to selectedAnswer,
        "screen_type" to screenType
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
