// Stand-in for Jetpack Compose UI geometry's Offset under a shortened name (q3.e_2): the packed x and y floats (a).
package q3

class e_2(@JvmField val a: Long)
