package ui

import android.app.Dialog
import android.content.Context

/** A plain app dialog; a coroutine block shows it on the main thread. */
open class AppDialog(context: Context) : Dialog(context)
