// Stand-in for AndroidX DataStore's ReplaceFileCorruptionHandler: an unreadable file is replaced by the value it produces.
package androidx.datastore.core.handlers

import androidx.datastore.core.CorruptionException

class ReplaceFileCorruptionHandler<T>(private val produceNewData: (CorruptionException) -> T) {
    fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
