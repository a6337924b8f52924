// Stand-in for Jetpack Compose UI text under a third build's shortened names (s4): link annotations (q_2), the range an annotation covers (c_2.c_3), TextRange equality (z0_2).
package s4

/** LinkAnnotation: b_2 opens a URL (a), a_2 is a clickable tag (a); c is the listener that replaces the default action. */
sealed class q_2 {
    abstract val c: Listener?

    class b_2(@JvmField val a: String, override val c: Listener? = null) : q_2()
    class a_2(@JvmField val a: String, override val c: Listener? = null) : q_2()

    /** LinkInteractionListener: b is told the link was clicked. */
    fun interface Listener {
        fun b(link: q_2)
    }
}

/** TextRange helpers: b compares two packed ranges. */
object z0_2 {
    @JvmStatic fun b(first: Long, second: Long): Boolean = first == second
}
