package app.analytics.events

/** The dashboard's name for the premium screen's referer. */
typealias AccessLevel = analytics.events.InviteSource
