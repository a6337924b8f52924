package analytics.events

/** The get-started screen's click (answer, onboarding type), as the welcome clicks name it. */
typealias AnalyticsEvent2 = GetStartedScreenClickedEvent
