package app.strings

import android.content.Context

/** Text for a notification: the resource's text as given (UpdateCheckWorker's update notice). */
object StringResources {
    fun resolve(context: Context, text: String): String = text
}
