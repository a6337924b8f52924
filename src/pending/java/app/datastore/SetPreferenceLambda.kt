package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Sets [key] to [value], or removes it when [value] is null, then hands the preferences to [completion]. */
class SetPreferenceLambda(
    val value: Any?,
    val key: Preferences.Key<Any>,
    val completion: PreferenceCompletion,
) : suspend (MutablePreferences) -> Unit {

    /**
     * A null value cannot be stored, so null means removing the key.
     */
    override suspend fun invoke(map: MutablePreferences) {
        when (value) {
            null -> map.remove(key)
            else -> map[key] = value
        }

        // This runs after the write or removal, so the completion sees the updated map.
        completion.complete(map)
    }
}
