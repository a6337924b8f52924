// Stand-in for Jetpack Compose UI text's TextLayoutResult under a shortened name (e4.y_2): the laid-out text (a).
package e4

class y_2(@JvmField val a: CharSequence)
