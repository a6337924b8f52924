// Stand-in for Compose UI's popup layout under a shortened package (i5): the anchor view (l), its last known screen location (A) and k() to reposition; d_2.c is the frame callback the position check waits for.
package i5

import android.view.View

class d0_2(@JvmField val l: View) {
    @JvmField val A = IntArray(2)
    @JvmField var repositions = 0

    fun k() {
        repositions++
    }
}

object d_2 {
    /** The frame callback: gives the frame time back. */
    @JvmField val c: (Long) -> Any? = { it }
}
