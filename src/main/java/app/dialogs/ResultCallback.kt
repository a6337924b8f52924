package app.dialogs

import android.app.Dialog
import android.content.Context

/** A full-screen dialog that shows a composed screen (the settings' debug screen). */
class ResultCallback(context: Context, themeResId: Int) : Dialog(context, themeResId)
