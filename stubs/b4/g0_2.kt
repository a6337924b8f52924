// Stand-in for Compose internals under a shortened package (b4): a node (g0_2) and a cancellation handler (i0_2) that clears the node owner's observer.
package b4

class g0_2

class i0_2(@JvmField val kind: Int, @JvmField val scope: Any?, @JvmField val node: i4.n0_2) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        node.b.b.set(null)
    }
}
