package prefs

import android.content.SharedPreferences

/** Stores one value in the app's preferences. */
object PreferenceWriter {
    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
