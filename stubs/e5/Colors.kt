// Stand-in for Jetpack Compose material colour values under a shortened package (e5): a colour (h_2) and the default scheme (h_2.b).
package e5

open class g_2

class h_2(@JvmField val a: Float = 0f) {
    companion object {
        @JvmField val b: g_2 = g_2()
    }
}
