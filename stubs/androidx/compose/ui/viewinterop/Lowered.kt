// Stand-in for Jetpack Compose UI view interop, lowered names: a_2.a is AndroidView(factory, modifier, update, composer, flags, mask).
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(factory: Function1<*, *>, modifier: Any?, update: Function1<*, *>?, composer: Any?, flags: Int, mask: Int) =
        AndroidView(factory as (Context) -> View, modifier as? Modifier ?: Modifier, (update as ((View) -> Unit)?) ?: {})
}
