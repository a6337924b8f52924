package cleanup

import android.content.Context

/** Clears what the logged-out user left in the app's cache (downloaded avatars, HTTP responses). */
object SessionCleaner {
    @JvmStatic
    fun clear(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
