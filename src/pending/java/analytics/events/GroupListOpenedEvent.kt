package analytics.events

class GroupListOpenedEvent private constructor() : AnalyticsEvent(
    name = "group_list_opened",
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupListOpenedEvent()
    }
}
