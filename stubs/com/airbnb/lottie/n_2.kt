// R8-merged helpers that landed in Lottie's package (minified name), written from their callers: a string pref
// write and two message joins.
package com.airbnb.lottie

import android.content.SharedPreferences

object n_2 {
    /** Stores [value] under [key] (null removes it). */
    @JvmStatic
    fun w(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun i(value: Any?, prefix: String): String = prefix + value

    /** [prefix] followed by [flag]. */
    @JvmStatic
    fun l(prefix: String, flag: Boolean): String = prefix + flag
}
