// Stand-in for Jetpack Compose UI graphics' Color value class under another build's shortened name (o3.z_2): a is the packed colour, i boxes one, c compares two packed colours, j is the unspecified colour.
package o3

class z_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is z_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = "Color(0x" + java.lang.Long.toHexString(a ushr 32) + ")"

    companion object {
        @JvmStatic fun i(packed: Long): z_2 = z_2(packed)
        @JvmStatic fun c(first: Long, second: Long): Boolean = first == second
        @JvmField val j: Long = androidx.compose.ui.graphics.Color.Unspecified.a
    }
}
