// Stand-in for Jetpack Compose UI under another build's shortened package (h3): Modifier (u_2) and Alignment (i, d_2), the stand-in's own types.
package h3

import androidx.compose.ui.Alignment

/** Modifier: the stand-in's Modifier is one. */
interface u_2

/** Alignment, its horizontal (a_2) and vertical (b_2) parts; b_2.a gives the offset of size in space. */
interface i {
    interface a_2
    interface b_2 { fun a(size: Int, space: Int): Int = 0 }
}
interface e_2 : i.a_2
interface f_2 : i.b_2

/** Alignment's constants in the lowered order (b TopStart .. j BottomEnd, k..m vertical, n..p horizontal). */
object d_2 {
    @JvmField val b: Alignment = Alignment.TopStart
    @JvmField val c: Alignment = Alignment.TopCenter
    @JvmField val d: Alignment = Alignment.TopEnd
    @JvmField val e: Alignment = Alignment.CenterStart
    @JvmField val f: Alignment = Alignment.Center
    @JvmField val g: Alignment = Alignment.CenterEnd
    @JvmField val h: Alignment = Alignment.BottomStart
    @JvmField val i: Alignment = Alignment.BottomCenter
    @JvmField val j: Alignment = Alignment.BottomEnd
    @JvmField val k: Alignment.Vertical = Alignment.Top
    @JvmField val l: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val m: Alignment.Vertical = Alignment.Bottom
    @JvmField val n: Alignment.Horizontal = Alignment.Start
    @JvmField val o: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val p: Alignment.Horizontal = Alignment.End
}

/** SaveableStateRegistry of another build: c tells whether a value can be saved. */
interface h_2 {
    fun c(value: Any?): Boolean
}
