/*
 * Wraps one nanosecond reading of MonotonicTimeSource as a TimeMark. elapsed measures from a fresh
 * clock reading, difference works only against another ValueTimeMark and throws for any other
 * mark, ordering is delegated to Comparisons, and equality and hashing use the raw reading.
 */
package app.time

import common.Comparisons
import utils.CursorUtils
import kotlin.time.DurationUnit

/**
 * A [TimeMark] holding a reading of [MonotonicTimeSource] in nanoseconds.
 */
class ValueTimeMark(@JvmField val reading: Long) : TimeMark {
    companion object {
        @JvmStatic
        fun elapsedSince(reading: Long): Long {
            val now = MonotonicTimeSource.read()
            val unit: DurationUnit = DurationUnit.NANOSECONDS
            // (reading - 1) or 1 equals Long.MAX_VALUE only for Long.MIN_VALUE and Long.MAX_VALUE
            return if (((reading - 1L) or 1L) == Long.MAX_VALUE) {
                // For those two extreme readings the result is the negated
                // CursorUtils.durationOf(reading), not a difference from now, although the clock
                // is still read above.
                Durations.negate(CursorUtils.durationOf(reading))
            } else {
                CursorUtils.elapsedBetween(now, reading, unit)
            }
        }
    }

    override fun elapsed(): Long = elapsedSince(reading)

    override fun difference(other: TimeMark): Long {
        return if (other is ValueTimeMark) CursorUtils.differenceBetween(reading, other.reading, DurationUnit.NANOSECONDS)
        else throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")
    }

    override fun compareTo(other: TimeMark): Int = Comparisons.compareTimeMarks(this, other)

    override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading
    override fun hashCode(): Int = reading.hashCode()
    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
