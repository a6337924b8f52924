// Stand-in for Jetpack Compose UI window (androidx.compose.ui.window): Dialog shows its content in an Android dialog.
package androidx.compose.ui.window

import android.app.Dialog as AndroidDialog
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Disposable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

class DialogProperties(val dismissOnBackPress: Boolean = true, val dismissOnClickOutside: Boolean = true, val usePlatformDefaultWidth: Boolean = true)

/** An Android dialog whose ComposeView runs [content]; it closes when it leaves the composition. */
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: () -> Unit) {
    val context = ComposerImpl.require().context
    val holder = remember {
        object : Disposable {
            val view = ComposeView(context)
            val dialog = AndroidDialog(context).apply { setContentView(view); setOnCancelListener { onDismissRequest() }; show() }
            override fun dispose() = dialog.dismiss()
        }
    }
    holder.dialog.setCancelable(properties.dismissOnBackPress)
    holder.dialog.setCanceledOnTouchOutside(properties.dismissOnClickOutside)
    holder.view.setContent(content)
}
