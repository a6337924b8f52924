// Stand-in for Compose UI's layout measuring under another build's shortened names (f4): a measurable (l0: N measures
// with packed constraints, J/B give its intrinsic main/cross size), the measure policy type (m0_2), the adapter that makes
// a multi-content policy one (v0_2), and the composable that emits a list of contents in turn (b0_2).
package f4

interface l0 {
    fun N(constraints: Long): androidx.compose.ui.layout.s_2
    fun J(size: Int): Int
    fun B(size: Int): Int
}

interface m0_2

class v0_2(@JvmField val a: Any?) : m0_2

class b0_2(@JvmField val a: List<*>, @JvmField val b: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        for (content in a) (content as (Any?, Any?) -> Any?).invoke(composer, 0)
        return Unit
    }
}
