/*
 * Holds one location sample under the short field names i, g, a and t, and exposes them as
 * latitude, longitude, accuracy and time. accuracy() widens the stored Int to Float.
 */
package com.brilabex.garvivo.android.location

import androidx.annotation.Keep

@Keep
data class LiveLocationData(
    var i: Double = 0.0,
    var g: Double = 0.0,
    var a: Int = 0,
    var t: Long = 0
) {
    fun latitude(): Double {
        return i
    }

    fun longitude(): Double {
        return g;
    }

    fun accuracy(): Float {
        return a.toFloat();
    }

    fun time(): Long {
        return t;
    }

    override fun toString(): String {
        return "LiveLocationData(i=$i, g=$g, a=$a, t=$t)"
    }

    companion object
}
