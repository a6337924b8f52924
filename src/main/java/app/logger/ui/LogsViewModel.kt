package app.logger.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logger.LogEntry
import app.logger.LogFilter
import devlog.DevLogDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The log viewer's state over the logger's store: the newest entries, the categories and tag
 * count, whether an export runs, and one-off events (a file to share, a message).
 */
class LogsViewModel internal constructor(internal val repository: DevLogDatabase, val sessionId: Long) : ViewModel() {
    val categoriesState = rv.StateFlowImpl<List<*>>(emptyList<Any?>())
    val tagMapState = rv.StateFlowImpl(0L)
    val isExportingState = rv.StateFlowImpl(false)
    internal val eventChannel = rv.BufferedChannel<ShareItem>(Channel.BUFFERED)
    val entriesState = MutableStateFlow<List<LogEntry>>(emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            entriesState.value = repository.queryRecent(LogFilter.DEFAULT, 500)
            val result = runCatching { Pair(repository.getCategories() as List<*>, repository.getTagCounts().size as Number) }
            EventCollector(this@LogsViewModel, 1).emit(result)
        }
    }

    /** Writes the recorded entries to a zip (room e_2 kind 2) and hands it out to be shared. */
    fun export() {
        isExportingState.value = true
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val block = androidx.room.e_2(LogFilter.DEFAULT, null, 2) as suspend CoroutineScope.() -> Any?
            val file = runCatching { withContext(Dispatchers.IO, block) as File }
            file.onSuccess { eventChannel.f(FileShare(it)) }.onFailure { eventChannel.f(TextMessage("Export failed: ${it.message}")) }
            isExportingState.value = false
        }
    }
}
