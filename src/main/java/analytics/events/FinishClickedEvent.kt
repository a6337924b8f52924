package analytics.events


/** The last registration step's finish button was pressed. */
object FinishClickedEvent : AnalyticsEvent(
    eventName = "finish_clicked",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
