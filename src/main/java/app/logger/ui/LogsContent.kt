/*
 * Draws the log viewer from LogsViewModel's state flows. Each recomposition reads the current
 * entries and export flag, one effect per view model drains its event channel, and the list shows
 * one text line per entry.
 */
package app.logger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.consumeAsFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The log viewer screen: Close and Export, then the newest entries. Shares and messages from the
 * view model are handled by EventCollector kind 0.
 */
fun LogsContent(viewModel: LogsViewModel, onFinish: () -> Unit, composer: Any?, flags: Int) {
    val context = LocalContext.current
    val entries = viewModel.entriesState.collectAsState().value
    val exporting = viewModel.isExportingState.collectAsState().value
    // Keyed on the view model, so the channel is collected once and the effect restarts only when
    // a different view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.eventChannel.consumeAsFlow().collect(EventCollector(context, 0))
    }
    val format = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    Column(Modifier.fillMaxSize()) {
        Row {
            TextButton(onClick = onFinish) { Text("Close") }
            // Disabled while an export runs, so repeated taps don't start overlapping exports.
            TextButton(onClick = { viewModel.export() }, enabled = !exporting) { Text("Export") }
        }
        LazyColumn {
            items(entries.size) { i ->
                val e = entries[i]
                // For example, an INFO entry with no tag shows as "14:03:07.250 I -: message".
                Text("${format.format(Date(e.timestamp))} ${e.level.name.first()} ${e.tag ?: "-"}: ${e.message}")
            }
        }
    }
}
