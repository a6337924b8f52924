/*
 * Renders the text of a filter button from the current LogFilter: kind 0 names the time range,
 * kind 1 counts categories, and any other kind counts tags.
 */
package app.logger.ui

import androidx.compose.runtime.Composable
import app.logger.LogFilter

internal class FilterLabel(
    private val filter: LogFilter,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Looks for the option whose first value equals lastMillis; any window not listed
                // in timeRangeOptions shows "Custom".
                val label = timeRangeOptions.firstOrNull { it.first == filter.lastMillis }?.second ?: "Custom"
                androidx.compose.material3.Text(text = label)
            }
            1 -> {
                // A count of zero shows the bare word; three categories read "Categories (3)".
                val count = filter.categories.size
                androidx.compose.material3.Text(
                    text = if (count == 0) "Categories" else "Categories ($count)"
                )
            }
            else -> {
                val count = filter.tags.size
                androidx.compose.material3.Text(
                    text = if (count == 0) "Tags" else "Tags ($count)"
                )
            }
        }
    }
}
