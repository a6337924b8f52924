package com.brilabex.garvivo.android.ui.premium.other

/**
 * Passes four anchors of scope, each with zero offset; g and e both use refs.e.
 */
internal class ConstraintAnchors(private val refs: n5.j_2) : Function1<n5.i, Unit> {
    override fun invoke(scope: n5.i) {
        val e = refs.e
        com.facebook.appevents.h_2.t(scope.g, e, 0.0f, 6)
        com.facebook.appevents.h_2.t(scope.e, e, 0.0f, 6)
        com.facebook.appevents.l_2.y(scope.d, refs.b, 0.0f, 6)
        com.facebook.appevents.l_2.y(scope.f, refs.d, 0.0f, 6)
    }
}
