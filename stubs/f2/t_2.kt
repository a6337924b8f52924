// Stand-in for a minified suspend block (f2): runs the state's pending work (q2.a1_2.a) when invoked.
package f2

class t_2(@JvmField val state: q2.a1_2, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        state.a()
        return Unit
    }
}
