// Stand-in for Compose UI's InspectorInfo under another build's shortened names (i4.f2_2): name a, properties c (c.c sets value under name).
package i4

class f2_2 {
    @JvmField var a: String? = null
    @JvmField val c = d3_2()
}
