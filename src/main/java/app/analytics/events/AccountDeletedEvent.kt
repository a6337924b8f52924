/*
 * Singleton account-deletion analytics event for the APPS_FLYER and AMPLITUDE providers, carrying
 * no properties.
 */
package app.analytics.events

object AccountDeletedEvent : AnalyticsEvent(
    name = "account_deleted",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    /**
     * Equal only to AccountDeletedEvent instances, and hashCode returns a fixed constant to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AccountDeletedEvent
    }

    override fun hashCode(): Int = 705916287

    override fun toString(): String = "AccountDeleted"
}
