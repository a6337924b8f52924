// Stand-in for Jetpack Compose UI, lowered names: modifier helpers (paint, graphics layer, size listener, test tag) keep the modifier; a_2 is AndroidView.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun d(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}
