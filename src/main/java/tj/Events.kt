package tj

/** The older names of the onboarding events; the events themselves are in analytics.events. */
typealias PermissionResultEvent = analytics.events.PermissionResultEvent
typealias NotificationPermissionStatus = analytics.events.NotificationPermissionStatusEvent
typealias OnboardingEvent = analytics.events.OnboardingStepEvent

/** How an invited member joined; it is the start action AppsFlyer reports for the install. */
typealias InviteMethod = com.brilabex.garvivo.android.analylics.AppsFlyerAnalytics.StartAction
