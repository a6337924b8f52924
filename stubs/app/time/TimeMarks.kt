// Stand-in for kotlin-stdlib's ComparableTimeMark and the monotonic time source under renamed names; durations are raw
// values (see Durations).
package app.time

interface TimeMark : Comparable<TimeMark> {
    /** The time passed since this mark. */
    fun elapsed(): Long

    /** The time between [other] and this mark. */
    fun difference(other: TimeMark): Long
}

object MonotonicTimeSource {
    private val zero = System.nanoTime()

    /** Nanoseconds since the source was first read. */
    @JvmStatic
    fun read(): Long = System.nanoTime() - zero
}
