package invite

/** The pending invitation under the name analytics/events/AppsFlyerAnalytics.kt uses. */
typealias InviteData = app.referral.InviteData
