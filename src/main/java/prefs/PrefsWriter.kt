package prefs

import android.content.SharedPreferences

/** Writes one preference; a null value stores null (the key then reads as absent). */
object PrefsWriter {
    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
