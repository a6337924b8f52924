package analytics

// The tracker and the in-app invite event under the names the in-app invite screen imports.
typealias Analytics = app.analytics.events.Analytics
typealias InAppInviteOpenedEvent = app.analytics.events.InAppInviteOpenedEvent
