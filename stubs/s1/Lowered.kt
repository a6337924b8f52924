// Stand-in for Jetpack Compose animation's transition data under a shortened package (s1): i1_2 the enter data, r0_2 the enter transition made of it, y0_2 its scale part; the stand-in shows end states, so they only hold their arguments.
package s1

class y0_2(@JvmField val a: Float, @JvmField val b: Long, @JvmField val c: Any?, @JvmField val d: Any?)
class i1_2(fade: Any?, slide: Any?, changeSize: Any?, @JvmField val d: y0_2?, hold: Boolean, effects: Any?, mask: Int, marker: Any?)
class r0_2(@JvmField val a: i1_2) : androidx.compose.animation.EnterTransition()
