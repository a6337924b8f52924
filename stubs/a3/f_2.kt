// Stand-in for Jetpack Compose runtime's ScatterSetWrapper under its shortened name (a3.f_2): a read-only Set over a q1 ScatterSet.
package a3

class f_2<E>(@JvmField val a: q1.f1_2) : AbstractSet<E>() {
    override val size: Int get() = a.size

    override fun contains(element: E): Boolean = a.contains(element)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> {
        val items = ArrayList<E>(a.size)
        a.forEach { items.add(it as E) }
        return items.iterator()
    }
}
