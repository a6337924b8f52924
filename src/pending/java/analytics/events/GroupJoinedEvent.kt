package analytics.events

class GroupJoinedEvent private constructor() : AnalyticsEvent(
    name = "group_joined",
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupJoinedEvent()
    }
}
