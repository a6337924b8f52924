// Stand-in for kotlin-stdlib's ComparableTimeMark.compareTo under a renamed name: the sign of the time between two marks.
package common

import app.time.Durations
import app.time.TimeMark
import kotlin.time.Duration

object Comparisons {
    @JvmStatic
    fun compareTimeMarks(mark: TimeMark, other: TimeMark): Int = Durations.toDuration(mark.difference(other)).compareTo(Duration.ZERO)
}
