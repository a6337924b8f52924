/*
 * Splits a duration into three countdown fields: days, hours and minutes once a full day remains,
 * otherwise hours, minutes and seconds, with negative durations clamped to zero.
 */
package sale.countdown

import kotlin.time.Duration

data class BlackFridayCountdown(
    val first: Long,
    val second: Long,
    val third: Long,
    val showsDays: Boolean,
) {
    companion object {
        fun fromSeconds(duration: Duration): BlackFridayCountdown {
            val totalSeconds = duration.inWholeSeconds.coerceAtLeast(0L)
            // For example, 90,061 seconds gives 1, 1, 1 with days shown.
            return if (totalSeconds >= 86_400L) {
                BlackFridayCountdown(
                    first = totalSeconds / 86_400L,
                    second = totalSeconds % 86_400L / 3_600L,
                    third = totalSeconds % 3_600L / 60L,
                    showsDays = true,
                )
            } else {
                BlackFridayCountdown(
                    first = totalSeconds / 3_600L,
                    second = totalSeconds % 3_600L / 60L,
                    third = totalSeconds % 60L,
                    showsDays = false,
                )
            }
        }

        /**
         * Matches what fromSeconds returns for a zero duration.
         */
        val ZERO = BlackFridayCountdown(0L, 0L, 0L, false)
    }
}
