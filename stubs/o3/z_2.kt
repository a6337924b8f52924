// Stand-in for Jetpack Compose UI graphics' Color value class under another build's shortened name (o3.z_2): a is the packed colour, i boxes one.
package o3

class z_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is z_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = "Color(0x" + java.lang.Long.toHexString(a ushr 32) + ")"

    companion object {
        @JvmStatic fun i(packed: Long): z_2 = z_2(packed)
    }
}
