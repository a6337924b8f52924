// Stand-in for Jetpack Compose UI unit's IntSize box under a shortened name (e5.r_2): the packed width (high 32 bits) and height (a).
package e5

class r_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is r_2 && other.a == a
    override fun hashCode() = a.hashCode()
}
