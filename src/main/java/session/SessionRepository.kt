/*
 * Exposes the stored session id as a flow read from a Preferences DataStore and keeps the latest
 * value in an atomic reference. SessionIdFlow wraps the DataStore's data flow, and each collection
 * maps every snapshot through SessionIdCollector into a SessionId. A read error is replaced by one
 * empty Preferences, so collectors then get a SessionId with no stored id instead of an exception.
 */
package session

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SessionRepository(
    private val context: Context,
    private val backgroundDispatcher: CoroutineContext
) : SessionOps {

    private val sessionIdRef = AtomicReference<SessionId?>()

    companion object {
        // Declared in the companion so every instance shares one delegate, and so one DataStore,
        // for this file name; a corrupted file is replaced by empty preferences instead of failing
        // reads.
        private val Context.dataStore by preferencesDataStore(
            name = SessionStoreConfig.storeName,
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
        )
    }
    class SessionIdFlow(
        private val flow: Flow<Preferences>,
        private val owner: SessionRepository
    ) : Flow<SessionId> {
        override suspend fun collect(collector: FlowCollector<SessionId>) =
            flow.collect(SessionIdCollector(collector, owner))
    }

    override val sessionIdFlow: Flow<SessionId> = SessionIdFlow(
        this.context.dataStore.data.catch { emit(emptyPreferences()) },
        this
    )

    init {
        // Keeps the latest stored session id in memory.
        CoroutineScope(backgroundDispatcher).launch {
            // Each snapshot overwrites the held value, so sessionIdRef stays null only until the
            // first emission; after that it holds a SessionId even when no id is stored.
            sessionIdFlow.collect { sessionIdRef.set(it) }
        }
    }
}
