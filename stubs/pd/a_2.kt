// Stand-in for the Kotlin standard library under its shortened name: durations.
package pd

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object a_2 {
    /** The value in the unit as a duration (toDuration). */
    @JvmStatic
    fun M(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)
}
