package analytics.events

/**
 * A class rather than an object because obType varies; a null obType becomes a null map value.
 */
class NativeReviewPopupShown(
    obType: String?
) : AnalyticsEvent(
    name = "native_review_popup_shown",
    properties = mapOf("obType" to obType),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
