// Stand-in for Compose runtime's slot reader (renamed): the selected index (v, -1 for none), the entries (b); F reads one entry.
package androidx.compose.runtime

class r3_2 {
    @JvmField
    var v: Int = -1

    @JvmField
    var b: Array<Any?> = emptyArray()

    fun F(index: Int, entries: Array<Any?>): Any? = entries.getOrNull(index)

    /** Empties entry [index] when it still holds [value] (a value leaving the composition); it then holds the empty marker. */
    fun clear(index: Int, value: Any?) {
        if (index in b.indices && b[index] === value) b[index] = p_2.a
    }
}
