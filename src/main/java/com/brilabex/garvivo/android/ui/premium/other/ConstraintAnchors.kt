/*
 * Invoked with a scope, it passes the scope's g and e to refs.e, and its d and f to refs.b and
 * refs.d.
 */
package com.brilabex.garvivo.android.ui.premium.other

internal class ConstraintAnchors(private val refs: k5.j_2) : Function1<k5.i, Unit> {
    override fun invoke(scope: k5.i) {
        val e = refs.e
        dd.f_2.D(scope.g, e, 0.0f, 6)
        dd.f_2.D(scope.e, e, 0.0f, 6)
        h9.a_2.y(scope.d, refs.b, 0.0f, 6)
        h9.a_2.y(scope.f, refs.d, 0.0f, 6)
    }
}
