/*
 * Converts a count in a coarse DurationUnit to milliseconds, clamping the result to plus or minus
 * Long.MAX_VALUE / 2 instead of letting it overflow, and maps each DurationUnit to a short symbol
 * such as "ms".
 */
package app.time

import kotlin.time.DurationUnit

open class DurationConversions : DurationUnitBase() {
    companion object {
        /**
         * Interprets [value] in [unit] and returns the equivalent number of milliseconds,
         * saturating at Long.MAX_VALUE / 2. Units finer than milliseconds are rejected.
         */
        @JvmStatic
        fun saturatedUnitMultiply(value: Long, unit: DurationUnit): Long {
            // Only milliseconds up to days have a multiplier; NANOSECONDS or MICROSECONDS reach
            // error() and throw IllegalStateException before any arithmetic.
            val millisMultiplier = when (unit) {
                DurationUnit.MILLISECONDS -> 1L
                DurationUnit.SECONDS -> 1000L
                DurationUnit.MINUTES -> 60000L
                DurationUnit.HOURS -> 3600000L
                DurationUnit.DAYS -> 86400000L
                else -> error("Wrong unit for millisMultiplier: $unit")
            }
            if (value == 0L) {
                return 0L
            }
            // Fast paths: a value of 1 returns the multiplier, which is at most 86400000, and a
            // multiplier of 1 returns the value unchanged when it is within the limit.
            if (value == 1L) {
                if (millisMultiplier <= 4611686018427387903L) {
                    return millisMultiplier
                }
            } else if (millisMultiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The bit length of the product tells whether it may exceed the limit
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(Math.abs(value)) -
                    java.lang.Long.numberOfLeadingZeros(millisMultiplier)
                // bits is the sum of both bit lengths, and the product is never longer than that,
                // so under 63 it cannot exceed the limit; e.g. 3 seconds gives 2 + 10 = 12 bits
                // and returns 3000.
                if (bits < 63) {
                    return value * millisMultiplier
                }
                // At exactly 63 bits the product still fits in a Long without wrapping, so it is
                // computed and then checked against the limit.
                if (bits <= 63) {
                    val product = value * millisMultiplier
                    if (Math.abs(product) <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            // Every case that falls through saturates to the limit, carrying the sign of value.
            return if (value < 0L) -4611686018427387903L else 4611686018427387903L
        }

        @JvmStatic
        fun unitSymbol(unit: DurationUnit): String = when (unit) {
            DurationUnit.NANOSECONDS -> "ns"
            DurationUnit.MICROSECONDS -> "us"
            DurationUnit.MILLISECONDS -> "ms"
            DurationUnit.SECONDS -> "s"
            DurationUnit.MINUTES -> "m"
            DurationUnit.HOURS -> "h"
            DurationUnit.DAYS -> "d"
            else -> error("Unknown unit: $unit")
        }
    }
}
