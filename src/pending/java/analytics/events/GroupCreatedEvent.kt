package analytics.events

class GroupCreatedEvent private constructor() : AnalyticsEvent(
    name = "group_created",
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupCreatedEvent()
    }
}
