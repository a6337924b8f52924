// Stand-in for Coil's size types (minified, ra): f_2 the view size resolver (a the view, b whether padding counts),
// a_2 a dimension (a_3 in pixels; b_2.a the undefined one), h_2 a size of two dimensions.
package ra

import android.view.View

class f_2(@JvmField val a: View, @JvmField val b: Boolean)

open class a_2 {
    class a_3(@JvmField val a: Int) : a_2() {
        override fun toString() = a.toString()
    }
}

object b_2 {
    @JvmField val a: a_2 = object : a_2() {
        override fun toString() = "Dimension.Undefined"
    }
}

data class h_2(@JvmField val a: a_2, @JvmField val b: a_2)
