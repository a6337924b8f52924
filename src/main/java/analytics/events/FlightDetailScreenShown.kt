package analytics.events

/** The flight detail screen was shown (its AnalyticsScreen.FLIGHT_DETAIL). */
object FlightDetailScreenShown : AnalyticsEvent(eventName = "flight_detail_screen_shown")
