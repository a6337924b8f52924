// Stand-in for the paywall theme's colour constants under a shortened name (vr.a_2): packed colours (ARGB in the high 32 bits), t the grey close cross, v the white one.
package vr

object a_2 {
    @JvmField val t: Long = 0xFF8A8A8AL shl 32
    @JvmField val v: Long = 0xFFFFFFFFL shl 32
}
