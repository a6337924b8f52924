// Stand-in for Jetpack Compose runtime under shortened names of another build (g3.k_2): a slot location (group a, slot b), and the record of what leaves the composition when slots are removed.
package g3

class k_2(@JvmField val a: Int, @JvmField val b: Int?) {
    constructor() : this(0, null)

    /** Nodes told they are being released, once each (h is made on first use). */
    @JvmField var h: q1.s0_2? = null

    /** The released nodes in order. */
    @JvmField val f: Released = Released()

    /** Remember observers that are forgotten, in order. */
    @JvmField val forgotten: ArrayList<Any?> = ArrayList()

    /** Records a remembered observer leaving the composition. */
    fun e(holder: Any?) {
        forgotten.add(holder)
    }

    class Released {
        @JvmField val items: ArrayList<Any?> = ArrayList()
        fun b(node: Any?) { items.add(node) }
    }
}

/** Slot paths: c(reader, group, slot) gives the path from the root to a slot (its group, then the slot when there is one). */
object b_2 {
    @JvmStatic fun c(reader: Any?, group: Int, slot: Int?): List<Any?> = if (slot == null) listOf(group) else listOf(group, slot)
}
