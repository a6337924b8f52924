// Stand-in for a Jetpack Compose material state holder under a shortened name (s2.z0_2): the content it shows (a, a composable lambda of composer and flags).
package s2

class z0_2(@JvmField val a: Function2<Any?, Any?, Any?>)
