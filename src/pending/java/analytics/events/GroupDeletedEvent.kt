package analytics.events

class GroupDeletedEvent private constructor() : AnalyticsEvent(
    name = "group_deleted",
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupDeletedEvent()
    }
}
