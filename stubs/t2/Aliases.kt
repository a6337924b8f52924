// Stand-in for Jetpack Compose material3 under a third build's shortened package (t2): the same names as v2 (Text, typography, colour scheme and their locals).
package t2

typealias z2_2 = v2.t4_2
typealias h3_2 = v2.c5_2
typealias i3_2 = v2.d5_2
typealias m_2 = v2.s0_2
typealias n_2 = v2.t0_2

/** Material3 shapes, extra small to extra large. */
class a2_2(extraSmall: androidx.compose.ui.graphics.Shape, small: androidx.compose.ui.graphics.Shape, medium: androidx.compose.ui.graphics.Shape,
           large: androidx.compose.ui.graphics.Shape, extraLarge: androidx.compose.ui.graphics.Shape) :
    androidx.compose.material3.Shapes(extraSmall, small, medium, large, extraLarge)
