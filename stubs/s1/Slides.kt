// Stand-in for Jetpack Compose animation's slide transitions under a shortened package (s1), another build's names:
// h0_2 the slide offset (kind tells the axis and direction apart, offset maps the full size to the offset), d1_2 a slide
// (offset, spec), g1_2 the transition data (as i1_2), p0_2 the enter and q0_2 the exit transition made of it. The
// stand-in shows end states, so they only hold their arguments.
package s1

class h0_2(@JvmField val kind: Int, @JvmField val offset: Function1<*, *>)
class d1_2(@JvmField val a: Any?, @JvmField val b: Any?)
typealias g1_2 = i1_2
typealias p0_2 = r0_2
class q0_2(@JvmField val a: i1_2) : androidx.compose.animation.ExitTransition()
