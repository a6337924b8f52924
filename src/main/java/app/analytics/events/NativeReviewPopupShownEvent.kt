/*
 * Event native_review_popup_shown for both providers, whose properties EventParamsBuilder.paramsOf
 * builds from the label obType and the nullable obType.
 */
package app.analytics.events

import app.params.EventParamsBuilder

class NativeReviewPopupShownEvent(obType: String?) : AnalyticsEvent(
    name = "native_review_popup_shown",
    eventProperties = EventParamsBuilder.paramsOf("obType", obType),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
