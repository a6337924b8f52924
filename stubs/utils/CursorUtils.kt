// Stand-in for kotlin-stdlib's saturated time-reading arithmetic (LongSaturatedMath) under a renamed name: differences of
// readings in a unit as raw durations (see app.time.Durations), a reading at either Long extreme counting as infinite.
package utils

import app.time.Durations
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object CursorUtils {
    private fun isSaturated(value: Long) = ((value - 1L) or 1L) == Long.MAX_VALUE

    /** The duration a nanosecond reading stands for; a saturated one is infinite of its sign. */
    @JvmStatic
    fun durationOf(reading: Long): Long =
        Durations.raw(if (isSaturated(reading)) (if (reading > 0) Duration.INFINITE else -Duration.INFINITE) else reading.toDuration(DurationUnit.NANOSECONDS))

    /** [value] - [origin] for a finite [origin]; a saturated [value] gives its infinity. */
    @JvmStatic
    fun elapsedBetween(value: Long, origin: Long, unit: DurationUnit): Long {
        if (isSaturated(value)) return durationOf(value)
        val diff = value - origin
        // An overflow of the subtraction is told by the signs; then the difference is split in two halves.
        if ((value xor origin) and (value xor diff) < 0L) {
            return Durations.raw((value / 2 - origin / 2).toDuration(unit) * 2 + (value % 2 - origin % 2).toDuration(unit))
        }
        return Durations.raw(diff.toDuration(unit))
    }

    /** [value] - [origin] where both may be saturated: equal infinities give zero. */
    @JvmStatic
    fun differenceBetween(value: Long, origin: Long, unit: DurationUnit): Long = when {
        isSaturated(origin) && isSaturated(value) ->
            if (value == origin) Durations.raw(Duration.ZERO) else durationOf(value)
        isSaturated(origin) -> Durations.negate(durationOf(origin))
        else -> elapsedBetween(value, origin, unit)
    }
}
