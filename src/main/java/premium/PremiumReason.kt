package premium

/** Why the paywall opens: the analytics source it is reported under. */
typealias PremiumReason = analytics.events.InviteSource
