// Stand-in for a merged one-argument lambda under a shortened name (s4.j0_2): kind 20 is the empty descriptor builder
// block, which adds no elements.
package s4

class j0_2(@JvmField val a: Int) : Function1<Any?, Unit> {
    override fun invoke(builder: Any?) {}
}
