/*
 * Pairs a value with a duration stored as a Long, comparing durations through Durations.equal and
 * printing them through Durations.format rather than as raw numbers.
 */
package app.time

/**
 * A value of type [T] paired with a [duration].
 */
data class TimedValue<out T>(val value: T, val duration: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedValue<*>) return false
        if (value != other.value) return false
        if (!Durations.equal(duration, other.duration)) return false
        return true
    }

    override fun toString(): String {
        return "TimedValue(value=$value, duration=${Durations.format(duration)})"
    }
}
