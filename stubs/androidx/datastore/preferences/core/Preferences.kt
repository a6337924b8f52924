// Stand-in for AndroidX DataStore Preferences (androidx.datastore:datastore-preferences-core): typed keys over a map.
package androidx.datastore.preferences.core

abstract class Preferences internal constructor() {
    class Key<T>(val name: String) {
        override fun equals(other: Any?) = other is Key<*> && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    abstract operator fun <T> get(key: Key<T>): T?

    abstract operator fun <T> contains(key: Key<T>): Boolean

    abstract fun asMap(): Map<Key<*>, Any>

    fun toMutablePreferences(): MutablePreferences = MutablePreferences(asMap().toMutableMap())

    /**
     * Returns a MutablePreferences that can still be changed; AndroidX returns a frozen copy whose
     * setters throw IllegalStateException.
     */
    fun toPreferences(): Preferences = MutablePreferences(asMap().toMutableMap())
}

class MutablePreferences internal constructor(
    internal val preferencesMap: MutableMap<Key<*>, Any> = mutableMapOf()
) : Preferences() {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = preferencesMap[key] as T?

    override fun <T> contains(key: Key<T>): Boolean = preferencesMap.containsKey(key)

    override fun asMap(): Map<Key<*>, Any> = preferencesMap.toMap()

    operator fun <T> set(key: Key<T>, value: T) {
        if (value == null) preferencesMap.remove(key) else preferencesMap[key] = value as Any
    }

    fun <T> remove(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return preferencesMap.remove(key) as T?
    }

    override fun equals(other: Any?) = other is MutablePreferences && other.preferencesMap == preferencesMap
    override fun hashCode() = preferencesMap.hashCode()
    override fun toString() = preferencesMap.toString()
}

fun emptyPreferences(): Preferences = MutablePreferences()

fun stringPreferencesKey(name: String): Preferences.Key<String> = Preferences.Key(name)

suspend fun androidx.datastore.core.DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences = updateData { it.toMutablePreferences().apply { transform(this) } }
