// Stand-in for AndroidX DataStore Preferences (androidx.datastore:datastore-preferences): the preferencesDataStore
// delegate; values live in files/datastore/<name>.preferences_pb.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
): ReadOnlyProperty<Context, DataStore<Preferences>> = object : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = synchronized(this) {
        // Nothing stops a second delegate with the same name from opening the same file; AndroidX
        // DataStore throws IllegalStateException when two stores are active for one file.
        instance ?: PreferencesFileStore(
            File(File(thisRef.applicationContext.filesDir, "datastore"), "$name.preferences_pb"), corruptionHandler
        ).also { instance = it }
    }
}

private class PreferencesFileStore(
    private val file: File,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
) : DataStore<Preferences> {
    private val state = MutableStateFlow<Preferences?>(null)
    private val mutex = Mutex()

    override val data: Flow<Preferences> = flow {
        current()
        emitAll(state.filterNotNull())
    }

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = mutex.withLock {
        val old = currentLocked()
        val new = transform(old)
        if (new != old) {
            withContext(Dispatchers.IO) { write(new) }
            state.value = new
        }
        new
    }

    private suspend fun current(): Preferences = state.value ?: mutex.withLock { currentLocked() }

    private suspend fun currentLocked(): Preferences = state.value ?: withContext(Dispatchers.IO) {
        try {
            read()
        } catch (e: CorruptionException) {
            val handler = corruptionHandler ?: throw e
            handler.handleCorruption(e).also { write(it) }
        }
    }.also { state.value = it }

    private fun read(): Preferences {
        if (!file.exists()) return emptyPreferences()
        try {
            // The file holds this stub's own DataOutputStream layout (entry count, then key, type
            // byte and value for each entry), not the protobuf that AndroidX DataStore reads and
            // writes, so a file written by one cannot be read by the other.
            DataInputStream(file.inputStream().buffered()).use { input ->
                val prefs = emptyPreferences().toMutablePreferences()
                repeat(input.readInt()) {
                    val key = input.readUTF()
                    val value: Any = when (val type = input.readByte().toInt()) {
                        0 -> input.readUTF()
                        1 -> input.readInt()
                        2 -> input.readLong()
                        3 -> input.readBoolean()
                        4 -> input.readFloat()
                        5 -> input.readDouble()
                        6 -> List(input.readInt()) { input.readUTF() }.toSet()
                        else -> throw CorruptionException("Unknown value type $type")
                    }
                    prefs[Preferences.Key<Any>(key)] = value
                }
                return prefs
            }
        } catch (e: CorruptionException) {
            throw e
        } catch (e: IOException) {
            throw CorruptionException("Unable to parse preferences file.", e)
        }
    }

    private fun write(prefs: Preferences) {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        DataOutputStream(tmp.outputStream().buffered()).use { out ->
            val map = prefs.asMap()
            out.writeInt(map.size)
            for ((key, value) in map) {
                out.writeUTF(key.name)
                when (value) {
                    is String -> { out.writeByte(0); out.writeUTF(value) }
                    is Int -> { out.writeByte(1); out.writeInt(value) }
                    is Long -> { out.writeByte(2); out.writeLong(value) }
                    is Boolean -> { out.writeByte(3); out.writeBoolean(value) }
                    is Float -> { out.writeByte(4); out.writeFloat(value) }
                    is Double -> { out.writeByte(5); out.writeDouble(value) }
                    is Set<*> -> { out.writeByte(6); out.writeInt(value.size); value.forEach { out.writeUTF(it as String) } }
                    else -> throw IllegalStateException("PreferencesSerializer does not support type: ${value.javaClass.name}")
                }
            }
        }
        if (!tmp.renameTo(file)) throw IOException("Unable to rename $tmp to $file")
    }
}

