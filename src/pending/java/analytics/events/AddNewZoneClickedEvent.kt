package analytics.events

/**
 * A singleton with no properties, sent only to AppsFlyer and Amplitude.
 */
object AddNewZoneClickedEvent : AnalyticsEvent(
    name = "add_new_zone_clicked",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
