// Stand-in for Jetpack Compose UI graphics, lowered names: graphicsLayer keeps the modifier.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun c(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}

/** A colour as the lowered code passes it: ARGB in the upper 32 bits (0 and 16 mean unspecified). */
fun packedColor(packed: Long): Color = if (packed == 0L || packed == 16L) Color.Unspecified else Color(packed ushr 32)
fun Color.packed(): Long = if (this == Color.Unspecified) 16L else value shl 32
