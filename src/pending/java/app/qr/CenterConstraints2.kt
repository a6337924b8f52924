package app.qr

import kotlin.jvm.functions.Function1
import n5.t_2
import n5.u_2

/**
 * Margins come from the parent: 48 on one edge, 16 on two others; only one dimension is set.
 */
object CenterConstraints2 : Function1<n5.i, Unit> {
    override fun invoke(constrainScope: n5.i) {
        val parent = constrainScope.c
        com.facebook.appevents.h_2.t(constrainScope.e, parent.c, 48f, 4)
        val margin = 16f
        com.facebook.appevents.l_2.y(constrainScope.d, parent.b, margin, 4)
        com.facebook.appevents.l_2.y(constrainScope.f, parent.d, margin, 4)
        constrainScope.c(u_2(t_2.b))
    }
}
