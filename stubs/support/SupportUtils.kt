// Stand-in for AndroidX Core's view-tree parent lookup and RxJava's error hook (renamed).
package support

import android.view.View
import android.view.ViewParent

object SupportUtils {
    @JvmStatic
    fun findViewTreeParent(view: View): ViewParent? = view.parent

    /** An error nobody could take: handed to the thread's uncaught-exception handler. */
    @JvmStatic
    fun propagateError(error: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }
}
