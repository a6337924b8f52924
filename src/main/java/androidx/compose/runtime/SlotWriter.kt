// Stand-in for Jetpack Compose runtime's SlotWriter: t is the current group, and each group keeps its key, parent and source information.
package androidx.compose.runtime

class SlotWriter {
    @JvmField var t = 0
    @JvmField val keys = ArrayList<Int>()
    @JvmField val parents = ArrayList<Int>()
    @JvmField val sourceInfo = ArrayList<String?>()

    /** Moves the current group by amount. */
    fun a(amount: Int) {
        t += amount
    }

    /** The group an anchor points at. */
    fun c(anchor: Anchor): Int = anchor.a
}
