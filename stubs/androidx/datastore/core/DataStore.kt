// Stand-in for AndroidX DataStore (androidx.datastore:datastore-core): a value kept in one file, read as a Flow, changed atomically.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    val data: Flow<T>

    suspend fun updateData(transform: suspend (t: T) -> T): T
}

class CorruptionException(message: String, cause: Throwable? = null) : java.io.IOException(message, cause)
