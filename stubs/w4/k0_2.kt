// Stand-in for Jetpack Compose UI text's FontWeight constants under a third build's shortened name (w4.k0_2): the same as z4.j0_2.
package w4

typealias k0_2 = z4.j0_2
