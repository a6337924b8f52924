// Stand-in for Jetpack Compose UI unit's IntOffset box under a shortened name (e5.o_2): the packed x and y ints (a).
package e5

class o_2(@JvmField val a: Long)
