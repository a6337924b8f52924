/*
 * Describes one push: a zone-less local send time and string-resource ids for its title and text.
 */
package app.promo

import java.time.LocalDateTime

data class PushWave(
    val id: String,
    val time: LocalDateTime,            // sledovaný čas
    val title: Int,
    val text: Int,
    val isRich: Boolean = false
)
