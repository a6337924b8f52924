// Stand-in for Jetpack Compose UI text's FontWeight constants under another build's shortened name (z4.j0_2): b..j are W100..W900.
package z4

import androidx.compose.ui.text.font.FontWeight

object j0_2 {
    @JvmField val b = FontWeight.W100; @JvmField val c = FontWeight.W200; @JvmField val d = FontWeight.W300
    @JvmField val e = FontWeight.W400; @JvmField val f = FontWeight.W500; @JvmField val g = FontWeight.W600
    @JvmField val h = FontWeight.W700; @JvmField val i = FontWeight.W800; @JvmField val j = FontWeight.W900
}
