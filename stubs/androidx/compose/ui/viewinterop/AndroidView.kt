// Stand-in for Jetpack Compose UI view interop (androidx.compose.ui.viewinterop): AndroidView adds the factory's view to the stack.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Modifier

fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = ComposeViews.context
    val view = androidx.compose.runtime.remember { factory(context) }
    ComposeViews.add(view, modifier)
    update(view)
}
