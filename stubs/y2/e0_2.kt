// Stand-in for Jetpack Compose material3's radio button tokens under another build's shortened names (y2.e0_2): the icon size (c).
package y2

import androidx.compose.ui.unit.Dp

object e0_2 {
    val c = Dp(20f)
}
