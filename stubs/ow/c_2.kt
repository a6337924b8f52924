// Stand-in for a minified debug logger (ow.c_2.a): a(message) logs at debug, h(message) at warning.
package ow

import android.util.Log

class c_2 {
    fun a(message: String) {
        Log.d("FL", message)
    }

    fun h(message: String) {
        Log.w("FL", message)
    }

    companion object {
        @JvmField
        val a = c_2()
    }
}
