// Stand-in for kotlin-stdlib's Duration helpers under a renamed name, on a duration's raw value (value shifted left by
// one, low bit 0 for nanoseconds, 1 for milliseconds): equality, text and negation.
package app.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

object Durations {
    private const val MAX_NANOS = Long.MAX_VALUE / 2 / 1_000_000 * 1_000_000 - 1

    internal fun toDuration(raw: Long): Duration =
        if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds

    internal fun raw(duration: Duration): Long {
        if (duration.isInfinite()) return if (duration.isPositive()) Long.MAX_VALUE else Long.MIN_VALUE + 3
        val nanos = duration.inWholeNanoseconds
        return if (nanos in -MAX_NANOS..MAX_NANOS) nanos shl 1 else (duration.inWholeMilliseconds shl 1) or 1L
    }

    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun format(raw: Long): String = toDuration(raw).toString()

    @JvmStatic
    fun negate(raw: Long): Long = raw(-toDuration(raw))
}
