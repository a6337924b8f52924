// Stand-in for Compose UI's WindowInfo under shortened names (i4): n3_2 the window info (a() whether the window has focus),
// q1_2.t LocalWindowInfo; the stand-in's window is the focused activity window.
package i4

import androidx.compose.runtime.staticCompositionLocalOf

interface n3_2 {
    fun a(): Boolean
}

object q1_2 {
    @JvmField val t = staticCompositionLocalOf<n3_2> { object : n3_2 { override fun a() = true } }
}
