// Stand-in for Jetpack Compose UI's LayoutCoordinates under a shortened name (f4.v_2): where a layout sits in the root (a, packed floats).
package f4

open class v_2(@JvmField val a: Long)
