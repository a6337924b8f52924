// Stand-in for Jetpack Compose UI layout, lowered names: onSizeChanged keeps the modifier.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object j_2 {
    @JvmStatic fun d(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}
