// Stand-in for Jetpack Compose runtime, lowered names of another build: movable content, controlled composition and the slot data an inspector reads.
package androidx.compose.runtime

/** MovableContentStateReference: the content (a), the parameter it is called with (b) and its locals (g). */
class v1_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val g: Any?)

/** ControlledComposition: A records a write to a state the composition read. */
interface q0_2 {
    fun A(value: Any?)
}

/**
 * The slot data of one composition as an inspector reads it (lowered SlotTable): the stand-in composer keeps its
 * remembered values in one flat list, so the table holds one group (0) whose slots are those values.
 */
class SlotTableData(private val values: List<Any?>) {
    /** Number of groups. */
    @JvmField val b: Int = if (values.isEmpty()) 0 else 1

    /** Opens a reader over the groups. */
    fun c(): SlotTableReader = SlotTableReader(values, b)
}

/** Reads groups: b holds five ints a group (the fifth is the group's first slot), c the group count, e the slot count. */
class SlotTableReader(private val values: List<Any?>, @JvmField val c: Int) {
    @JvmField val b: IntArray = IntArray(c * 5)
    @JvmField val e: Int = values.size
    private var open = true

    /** Whether the group is a node group; the stand-in's only group holds values, not a node. */
    fun l(group: Int): Boolean = false

    /** The node of a node group. */
    fun n(group: Int): Any? = null

    /** The value in the group's slot. */
    fun h(group: Int, slot: Int): Any? = values[b[group * 5 + 4] + slot]

    /** Closes the reader. */
    fun c() { open = false }
}

/** Reads the first slot of a group from the group array (SlotTable's slotAnchor). */
fun slotStart(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
