// Stand-in for Jetpack Compose foundation's lazy layout beyond-bounds pieces (lowered names): the interval of laid-out items (l_2.a_2) and the state that answers whether an item is inside it (p_2.T0).
package androidx.compose.foundation.lazy.layout

class l_2 {
    /** The items laid out, from a to b inclusive. */
    class a_2(@JvmField val a: Int, @JvmField val b: Int)
}

class p_2 {
    /** Whether the item at index lies in the laid-out interval. */
    fun T0(interval: l_2.a_2, index: Int): Boolean = index >= interval.a && index <= interval.b
}
