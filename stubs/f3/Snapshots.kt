// Stand-in for Compose runtime's snapshot bookkeeping under another build's shortened names (f3): the set of open
// snapshot ids (p_2, e adds one), a snapshot (h_2, g is its id) and the global state (r_2: c the lock, d the open ids).
package f3

class p_2(private val ids: Set<Long> = emptySet()) {
    fun e(id: Long): p_2 = p_2(ids + id)

    operator fun contains(id: Long): Boolean = id in ids
}

open class h_2(private val id: Long) {
    fun g(): Long = id
}

object r_2 {
    @JvmField val c = Any()
    @JvmField var d = p_2()
}
