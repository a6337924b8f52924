// Stand-in for kotlin-stdlib's Duration helpers under a renamed name: equality and text of a raw duration value
// (value shifted left by one, low bit 0 for nanoseconds, 1 for milliseconds).
package app.time

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

object Durations {
    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = a == b

    @JvmStatic
    fun format(raw: Long): String =
        (if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds).toString()
}
