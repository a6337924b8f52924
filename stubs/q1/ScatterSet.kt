// Stand-in for AndroidX Collection's ScatterSet under its shortened names (q1): an open-addressing set whose slot metadata callers walk directly.
package q1

/**
 * ScatterSet (f1_2): element k lives in b[k]; its metadata byte (byte k % 8 of a[k / 8], low byte first) is below 0x80
 * when the slot is full, 0x80 when it is empty, and 0xFF just past the last slot. The slot count is 8 * words - 1, and a
 * holds one more word than the walk reads, so a walk over a[0 .. a.size - 2] sees every slot.
 */
open class f1_2 internal constructor(words: Int) {
    @JvmField var a: LongArray = LongArray(0)
    @JvmField var b: Array<Any?> = arrayOfNulls(0)
    @JvmField var size: Int = 0

    init { reset(words) }

    private fun reset(words: Int) {
        a = LongArray(words + 1) { EMPTY_WORD }
        b = arrayOfNulls(words * 8 - 1)
        setByte(b.size, 0xFF)
        size = 0
    }

    val elements: Array<Any?> get() = b
    val metadata: LongArray get() = a

    protected fun byteAt(slot: Int): Int = ((a[slot shr 3] ushr ((slot and 7) shl 3)) and 0xFF).toInt()

    protected fun setByte(slot: Int, value: Int) {
        val shift = (slot and 7) shl 3
        val word = slot shr 3
        a[word] = (a[word] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    protected fun find(element: Any?): Int {
        for (slot in b.indices) if (byteAt(slot) < 0x80 && b[slot] == element) return slot
        return -1
    }

    fun contains(element: Any?): Boolean = find(element) >= 0

    fun isEmpty(): Boolean = size == 0

    /** Calls action with each element in slot order. */
    inline fun forEach(action: (Any?) -> Unit) {
        for (slot in b.indices) if (isFull(slot)) action(b[slot])
    }

    fun isFull(slot: Int): Boolean = byteAt(slot) < 0x80

    protected fun insert(element: Any?): Boolean {
        if (find(element) >= 0) return false
        var slot = -1
        for (k in b.indices) if (byteAt(k) == 0x80) { slot = k; break }
        if (slot < 0) {
            val old = ArrayList<Any?>(size)
            forEach { old.add(it) }
            reset((b.size + 1) / 4)
            old.forEach { insert(it) }
            return insert(element)
        }
        b[slot] = element
        setByte(slot, (element?.hashCode() ?: 0) and 0x7F)
        size++
        return true
    }

    protected fun delete(element: Any?): Boolean {
        val slot = find(element)
        if (slot < 0) return false
        b[slot] = null
        setByte(slot, 0x80)
        size--
        return true
    }

    private companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}

/** MutableScatterSet (s0_2): add, j and d add (the names of several builds), remove and k remove, e empties. */
class s0_2 : f1_2(1) {
    fun add(element: Any?): Boolean = insert(element)
    fun remove(element: Any?): Boolean = delete(element)
    fun j(element: Any?): Boolean = insert(element)
    fun d(element: Any?): Boolean = insert(element)
    fun k(element: Any?): Boolean = delete(element)
    fun e() {
        val old = ArrayList<Any?>()
        forEach { old.add(it) }
        old.forEach { delete(it) }
    }
}

/** ScatterSet factories: a() makes an empty mutable set. */
object e1_2 {
    @JvmStatic fun a(): s0_2 = s0_2()
}
