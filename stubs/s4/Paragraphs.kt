// Stand-in for Jetpack Compose UI text's paragraph layout under shortened names (s4): a_2 a laid-out paragraph (g paints
// it, b its height), x_2 one paragraph's info (a the paragraph), t_2 a multi-paragraph (h the infos, in order).
package s4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.style.TextDecoration

interface a_2 {
    fun g(canvas: o3.u_2, brush: Brush, alpha: Float, shadow: o3.j1_2, textDecoration: TextDecoration, drawStyle: DrawStyle, blendMode: Int)
    fun b(): Float
}

class x_2(@JvmField val a: Any)

class t_2(@JvmField val h: List<x_2>)
