// Stand-in for Jetpack Compose UI's node factory and setters under another build's shortened package (h4); this stand-in keeps no nodes.
package h4

/** The node constructor. */
class j_2 : () -> Any? { override fun invoke(): Any? = null }

/** A node property setter; nothing is kept. */
class i : (Any?, Any?) -> Unit { override fun invoke(node: Any?, value: Any?) {} }

/** ComposeUiNode's companion: b constructor, d modifier, f locals, g measure policy, j key hash setters. */
object k_2 {
    @JvmField val b = j_2()
    @JvmField val d = i()
    @JvmField val f = i()
    @JvmField val g = i()
    @JvmField val j = i()
}

/** A node whose a() runs an action (another build's name); only a StateSetter kind that nothing builds calls it. */
interface m0_2 { fun a() }
