// Stand-in for Jetpack Compose UI graphics, lowered names: graphicsLayer keeps the modifier.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun c(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}
