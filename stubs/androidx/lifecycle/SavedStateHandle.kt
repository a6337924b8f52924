// Stand-in for AndroidX SavedState for ViewModels (androidx.lifecycle:lifecycle-viewmodel-savedstate): a map of values.
package androidx.lifecycle

class SavedStateHandle(initialState: Map<String, Any?> = emptyMap()) {
    private val values = HashMap(initialState)

    operator fun contains(key: String): Boolean = values.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    operator fun <T> set(key: String, value: T?) {
        // Takes any value; the library rejects types a Bundle cannot hold.
        values[key] = value
    }

    fun <T> remove(key: String): T? = get<T>(key).also { values.remove(key) }

    fun keys(): Set<String> = values.keys
}
