/*
 * Persists analytics state in two places: single string values in SharedPreferences keyed by
 * StorageKey, and events appended as JSON text through a FileStore in the given directory.
 * filePaths lists the stored event files in the order set by EventFileComparator, readFileContent
 * reads one back by path, and flushToDisk finishes the current file. createEventProcessor passes
 * this storage, with the pipeline and scope it is given, into an AnalyticsEvent processor.
 */
package storage

import android.content.SharedPreferences
import androidx.core.content.edit
import core.EventConfiguration
import core.Storage
import core.StorageKey
import kotlinx.coroutines.CoroutineScope
import coroutines.StorageDispatcher
import events.Event
import filestore.AnalyticsEvent
import filestore.Diagnostics
import filestore.EventFileComparator
import filestore.EventFileFilter
import filestore.EventStore
import filestore.FileStore
import handler.EventProcessor
import java.io.File
import java.io.IOException
import json.toJson
import logging.Logger
import options.Provider
import pipeline.EventPipeline
import prefs.SharedPreferencesBacking

class FileStorage @JvmOverloads constructor(
    storageKey: String,
    private val logger: Logger,
    private val preferences: SharedPreferences,
    storageDirectory: File,
    diagnostics: Diagnostics,
    private val optionalProvider: Provider? = null
) : Storage, EventStore {

    /**
     * The FileStore is given the same preferences as the key-value methods, wrapped in
     * SharedPreferencesBacking.
     */
    private val fileStore: FileStore = FileStore(
        storageDirectory = storageDirectory,
        storageKey = storageKey,
        backing = SharedPreferencesBacking(preferences),
        logger = logger,
        diagnostics = diagnostics
    )

    override fun writeValue(key: StorageKey, value: String?) {
        // The edit extension applies asynchronously by default, and putting a null value removes
        // the key.
        preferences.edit {
            putString(key.value, value)
        }
    }

    override fun readValue(key: StorageKey): String? {
        return preferences.getString(key.value, null)
    }

    override fun removeKey(key: StorageKey) {
        preferences.edit {
            remove(key.value)
        }
    }

    /**
     * listFiles returns null when the directory is missing or unreadable, and that case becomes an
     * empty list instead of an exception.
     */
    override val filePaths: List<String>
        get() = (fileStore.directory.listFiles(EventFileFilter(fileStore, 0)) ?: emptyArray())
            .sortedWith(EventFileComparator(fileStore))
            .map { it.absolutePath }

    override suspend fun processEvent(event: Event) {
        fileStore.writeToFile(event.toJson().toString())
    }

    override suspend fun flushToDisk() {
        fileStore.finish()
    }

    @Throws(IOException::class)
    override suspend fun readFileContent(content: Any): String {
        return fileStore.readFile(content as String)
    }

    override fun createEventProcessor(
        eventPipeline: EventPipeline,
        configuration: EventConfiguration,
        scope: CoroutineScope,
        storageDispatcher: StorageDispatcher
    ): EventProcessor {
        return AnalyticsEvent(
            storage = this,
            eventPipeline = eventPipeline,
            configuration = configuration,
            scope = scope,
            storageDispatcher = storageDispatcher,
            logger = logger,
            optionalProvider = optionalProvider?.get()
        )
    }

    private val pendingEntries = LinkedHashMap<Int, String>()

    fun containsFile(filePath: String): Boolean {
        return fileStore.containsFile(filePath)
    }

    /**
     * Only drops the path from filesInUse, so the file itself stays on disk.
     */
    fun forgetFile(filePath: String) {
        fileStore.filesInUse.remove(filePath)
    }

}
