package app.analytics.events

/** The trackers of this package implement the tracker interface the analytics registry holds, under this name. */
typealias AnalyticsSink = analytics.events.AnalyticsTracker
