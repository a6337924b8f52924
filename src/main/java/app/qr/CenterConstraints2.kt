/*
 * Invoked on a constrain scope, pairs three of its members with the parent's at offsets 48, 16 and
 * 16, then passes one dimension to c.
 */
package app.qr

import kotlin.jvm.functions.Function1
import k5.t_2
import k5.u_2

object CenterConstraints2 : Function1<k5.i, Unit> {
    override fun invoke(constrainScope: k5.i) {
        val parent = constrainScope.c
        dd.f_2.D(constrainScope.e, parent.c, 48f, 4)
        val margin = 16f
        h9.a_2.y(constrainScope.d, parent.b, margin, 4)
        h9.a_2.y(constrainScope.f, parent.d, margin, 4)
        constrainScope.c(u_2(t_2.b))
    }
}
