/*
 * Lays out the log screen body as a single column: an optional progress bar, the recording bar,
 * search field, optional category chips, filter bar and a status line, then either an empty state
 * or the entry list. Every value is read from State holders passed in, so each read makes this
 * composition recompose when that value changes. Most actions call view-model methods directly.
 * Starting a recording and opening the category or tag picker only write a key into the shared
 * expanded state.
 */
package app.logger.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.logger.LogFilter
import app.logger.RecordingState

internal class LogScreenContent2(
    private val viewModel: LogsViewModel,
    private val context: Context,
    private val isRunning: State<Boolean>,
    private val sessionState: State<RecordingState>,
    private val expanded: MutableState<String?>,
    private val filterState: State<LogFilter>,
    private val isLoading: State<Boolean>,
    private val entriesState: State<List<LogEntry>>,
    private val totalCountState: State<Long>,
    private val metadataState: State<Map<String, String>?>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            if (isRunning.value) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                )
            }

            RecordingBar(
                state = sessionState.value,
                onStart = { expanded.value = "recording" },
                onStop = viewModel::stopRecording
            )

            SearchField(
                text = filterState.value.text,
                onTextChange = viewModel::setText
            )

            // The chip row is left out entirely while the view model has no categories.
            if (viewModel.categories.isNotEmpty()) {
                ChipRow {
                    FilterChips(viewModel = viewModel, filter = filterState.value)
                }
            }

            FilterBar(
                filter = filterState.value,
                sessionId = viewModel.sessionId,
                onToggleLevel = viewModel::toggleLevel,
                onToggleCurrentSession = viewModel::toggleCurrentSession,
                onWindowChange = viewModel::setWindow,
                onPickCategories = { expanded.value = "categories" },
                onPickTags = { expanded.value = "tags" }
            )

            // Each value is read once into a local, so the status line, the empty check and the
            // list all use the same values in one composition.
            val loading = isLoading.value
            val entries = entriesState.value
            val totalCount = totalCountState.value
            // With 50 entries loaded out of 1200, this reads "Showing 50 of 1200"; while loading,
            // no count is shown.
            val statusText = if (loading) "Loading…" else "Showing ${entries.size} of $totalCount"

            Text(
                text = statusText,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )

            HorizontalDivider()

            // The empty state appears only after loading ends with no entries; during loading,
            // LogList is shown even when empty.
            if (!loading && entries.isEmpty()
            ) {
                // isFiltered is true whenever the filter differs from LogFilter.DEFAULT by
                // equality.
                EmptyState(
                    recordingState = sessionState.value,
                    isFiltered = (filterState.value != LogFilter.DEFAULT)
                )
            } else {
                // onCopy puts the entry's toString text on the clipboard under the label "log". If
                // no ClipboardManager is returned, nothing is copied.
                LogList(
                    items = entries,
                    totalCount = totalCount,
                    sessionId = viewModel.sessionId,
                    metadata = metadataState.value,
                    onLoadMore = {
                        viewModel.loadMore()
                    },
                    onCopy = { entry ->
                        val clipboard = context.getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText("log", entry.toString()))
                    }
                )
            }
        }
    }
}
