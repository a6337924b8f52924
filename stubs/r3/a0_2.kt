// Stand-in for Jetpack Compose UI graphics' ColorFilter under another build's shortened name (r3.a0_2): b is the companion, a_2.a(companion, colour) is tint.
package r3

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.packedColor

object a0_2 {
    @JvmField val b = ColorFilter.Companion
    object a_2 {
        @JvmStatic fun a(companion: Any?, color: Long): ColorFilter = ColorFilter.tint(packedColor(color))
    }
}
