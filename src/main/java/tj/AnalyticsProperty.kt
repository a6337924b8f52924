package tj

/** A user property for the analytics trackers; the onboarding screens set the onboarding type this way. */
class AnalyticsProperty(val value: String, val key: String = "ob_type")
