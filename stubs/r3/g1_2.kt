// Stand-in for Jetpack Compose UI graphics' RectangleShape under another build's shortened name (r3.g1_2).
package r3

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object g1_2 { @JvmField val a: Shape = RectangleShape }
