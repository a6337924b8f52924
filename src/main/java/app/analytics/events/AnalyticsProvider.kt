package app.analytics.events

/** The event files of this package name the providers without an import: the same enum as analytics.events. */
typealias AnalyticsProvider = analytics.events.AnalyticsProvider
