// Stand-in for Timber's DebugTree (com.jakewharton.timber, an AAR; minified name): writes to android.util.Log.
package bx

import android.util.Log

open class a_2 : c_2() {
    override fun f(tag: String?, priority: Int, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Timber", message)
    }
}
