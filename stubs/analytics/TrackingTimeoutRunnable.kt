// Stand-in for Amplitude's diagnostics timing task under the renamed type the app's callback adapter locks on (kinds 9-11):
// it keeps the longest time recorded per step ("events", "identifys", "identify_interceptor") at its log level.
package analytics

class TrackingTimeoutRunnable(@JvmField var level: Int) : Runnable {
    val timings = LinkedHashMap<String, Long>()

    fun record(millis: Long, step: String) {
        timings[step] = maxOf(millis, timings[step] ?: 0L)
    }

    override fun run() {
        timings.clear()
    }
}
