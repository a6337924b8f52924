package app.qr

import kotlin.jvm.functions.Function1
import n5.t_2
import n5.u_2

/**
 * Pins three edges to anchor edges and the fourth to the parent, all with zero margin; both
 * dimensions get one value.
 */
class EdgeConstraints(val anchor: n5.j_2) : Function1<n5.i, Unit> {
    override fun invoke(constrainScope: n5.i) {
        com.facebook.appevents.h_2.t(constrainScope.e, anchor.c, 0.0f, 6)
        com.facebook.appevents.h_2.t(constrainScope.g, anchor.e, 0.0f, 6)
        com.facebook.appevents.l_2.y(constrainScope.d, anchor.d, 0.0f, 6)
        com.facebook.appevents.l_2.y(constrainScope.f, constrainScope.c.d, 0.0f, 6)
        val dimension = t_2.b
        constrainScope.b(u_2(dimension))
        constrainScope.c(u_2(dimension))
    }
}
