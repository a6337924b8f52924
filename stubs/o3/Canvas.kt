// Stand-in for Jetpack Compose UI graphics under shortened names (o3): u_2 the Canvas (d translates by dx, dy), j1_2 a
// text shadow (colour, offset, blur radius).
package o3

interface u_2 {
    fun d(dx: Float, dy: Float)
}

class j1_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Float)
