/*
 * Defines a fixed promotional window, three push waves with string-resource titles and texts, and
 * three gap durations. All times are zone-less local date-times. The helpers turn them into
 * instants using the device's default zone, so the same wave maps to a different instant if the
 * device zone changes.
 */
package app.promo

import com.brilabex.garvivo.android.R
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object BlackFridayCampaign {
    // Kedy začne kampaň
    val campaignStart: LocalDateTime = LocalDateTime.of(2026, 11, 24, 0, 0, 0)
    // Kedy končí kampaň
    val campaignEnd: LocalDateTime = LocalDateTime.of(2026, 12, 1, 0, 0, 0)

    // Vlny
    val waves = listOf(
        PushWave(
            id = "bf_start",
            time = LocalDateTime.of(2026, 11, 25, 17, 34, 0),
            title = R.string.bf_push_start_title,
            text = R.string.bf_push_start_text,
            isRich = true
        ),
        PushWave(
            id = "bf_middle",
            time = LocalDateTime.of(2026, 11, 27, 12, 42, 0),
            title = R.string.bf_push_middle_title,
            text = R.string.bf_push_middle_text,
            isRich = true
        ),
        PushWave(
            id = "bf_last_chance",
            time = LocalDateTime.of(2026, 11, 30, 9, 42, 0),
            title = R.string.bf_push_last_title,
            text = R.string.bf_push_last_text,
            isRich = true
        )
    )

    // Intervaly
    val longGap: Duration = Duration.ofHours(24)
    val mediumGap: Duration = Duration.ofHours(3)
    val shortGap: Duration = Duration.ofMinutes(15)

    // Pomocné konverzie do systémového časového zóna (bez UTC trikov)
    fun waveInstant(wave: PushWave): Instant {
        // The zone is read on every call rather than cached, so a zone change takes effect on the
        // next call. A local time that falls in a daylight-saving gap is moved later by the length
        // of the gap.
        val zone = ZoneId.systemDefault()
        return wave.time.atZone(zone).toInstant()
    }

    /**
     * Uses the same conversion as waveInstant, applied to the window's start.
     */
    fun campaignStartInstant(): Instant {
        val zone = ZoneId.systemDefault()
        return campaignStart.atZone(zone).toInstant()
    }

    /**
     * Uses the same default-zone conversion for the window's end.
     */
    fun campaignEndInstant(): Instant {
        val zone = ZoneId.systemDefault()
        return campaignEnd.atZone(zone).toInstant()
    }
}
