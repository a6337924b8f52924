// Stand-in for the paywall theme's colour constants under a shortened name (vr.a_2): packed colours (ARGB in the high 32 bits), t the grey close cross, v the white one, e/q/r the fact slide's border, title and body.
package vr

object a_2 {
    @JvmField val t: Long = 0xFF8A8A8AL shl 32
    @JvmField val v: Long = 0xFFFFFFFFL shl 32
    /** The fact slide's colours: e its light-grey border, q the black title, r the dark-grey body text. */
    @JvmField val e: Long = 0xFFDDDDDDL shl 32
    @JvmField val q: Long = 0xFF000000L shl 32
    @JvmField val r: Long = 0xFF444444L shl 32
}
