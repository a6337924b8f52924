// Stand-in for Flurry internals (renamed): the agent singleton that holds the Flurry session.
package agent

class AnalyticsAgent private constructor() {
    companion object {
        private val instance = AnalyticsAgent()

        @JvmStatic
        fun getInstance(): AnalyticsAgent = instance
    }
}
