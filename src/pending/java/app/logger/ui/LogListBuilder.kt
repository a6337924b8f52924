/*
 * Fills a lazy list scope with one ListItemRenderer row per log entry. Every row gets the same
 * start time, date format, click handler, level colours and selection state, so selecting one
 * entry is visible to all rows through that shared state.
 */
package app.logger.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import java.text.SimpleDateFormat

internal class LogListBuilder(
    private val items: List<LogEntry>,
    private val startTime: Long,
    private val dateFormat: SimpleDateFormat,
    private val onItemClick: (LogEntry) -> Unit,
    private val levelColors: Map<String, Pair<Color, Color>>,
    private val selectedState: MutableState<LogEntry?>
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // Rows are keyed by entry id, so a row's composition state follows its entry when entries
        // are inserted or reordered. Ids must be unique, or the lazy list rejects the duplicate
        // key.
        list.items(
            items = items,
            key = { it.id },
        ) { entry ->
            ListItemRenderer(
                item = entry,
                minTime = startTime,
                dateFormat = dateFormat,
                onClick = onItemClick,
                levelColors = levelColors,
                selectedState = selectedState,
            )
        }
    }
}
