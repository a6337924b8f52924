// Stand-in for Timber (com.jakewharton.timber:timber, an AAR): a logging forest; each line goes to every planted tree.
package timber.log

import android.util.Log

object Timber {
    @JvmStatic
    fun plant(tree: bx.c_2) = bx.d_2.plant(tree)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = bx.b_2.println(Log.DEBUG, null, message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = bx.b_2.println(Log.INFO, null, message, *args)
}
