package app.analytics.events

/** The in-app invite screen was opened; ob_type is the user's onboarding flow. */
class InAppInviteOpenedEvent(obType: String) :
    AnalyticsEvent("in_app_invite_opened", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
