// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): utility; f reads a JSON
// array of strings into a set.
package com.facebook.internal

import org.json.JSONArray

object m1_2 {
    @JvmStatic
    fun f(json: String?): HashSet<String>? {
        if (json.isNullOrEmpty()) return null
        val array = JSONArray(json)
        return (0 until array.length()).mapTo(HashSet()) { array.getString(it) }
    }
}
