/*
 * Holds the string preferences key under which the session id is stored.
 */
package session

import androidx.datastore.preferences.core.stringPreferencesKey

internal object SessionKeys {
    val sessionIdKey = stringPreferencesKey("session_id")
}
