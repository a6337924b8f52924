package app.analytics.events

/** Support events under the name the older menu handler uses. */
object SupportEvent {
    /** The contact form was opened from [source]: the feedback form's click event. */
    @Suppress("FunctionName")
    fun ContactOpened(source: String): AnalyticsEvent = AnalyticsEvent.FeedbackFormClickedEvent(source)
}
