/*
 * Copies a map's entries into a Bundle, choosing the typed put call from each value's runtime
 * type.
 */
package com.brilabex.garvivo.android.utils

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

/**
 * By default a new Bundle is filled; a passed-in bundle gets the entries added and has any equal
 * keys overwritten.
 */
fun <V : Any> Map<String?, V?>.toBundle(bundle: Bundle = Bundle()): Bundle {
    with (bundle) {
        for ((key, value) in this@toBundle) {
            // The first matching branch wins, so order matters. A Bundle is stored as a Bundle
            // rather than a Parcelable, and a String as a CharSequence. Boxed Int, Long, Boolean
            // and Double values reach putSerializable. A null value matches no branch and throws.
            when (value) {
                is Bundle -> putBundle(key, value)
                is Byte -> putByte(key, value.toByte())
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value.toFloat())
                is FloatArray -> putFloatArray(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                is Short -> putShort(key, value.toShort())
                is ShortArray -> putShortArray(key, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
    }
    // Returns the same instance that was filled.
    return bundle
}
