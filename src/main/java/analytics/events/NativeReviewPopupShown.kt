/*
 * Each instance carries its own obType, so its properties map may hold a null value.
 */
package analytics.events

class NativeReviewPopupShown(
    obType: String?
) : AnalyticsEvent(
    eventName = "native_review_popup_shown",
    properties = mapOf("obType" to obType),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
