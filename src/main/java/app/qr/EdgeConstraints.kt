/*
 * Invoked on a constrain scope, pairs three anchors with anchor's and a fourth with the scope's
 * own c, all at zero offset, then passes one dimension to both b and c.
 */
package app.qr

import kotlin.jvm.functions.Function1
import k5.t_2
import k5.u_2

class EdgeConstraints(val anchor: k5.j_2) : Function1<k5.i, Unit> {
    override fun invoke(constrainScope: k5.i) {
        dd.f_2.D(constrainScope.e, anchor.c, 0.0f, 6)
        dd.f_2.D(constrainScope.g, anchor.e, 0.0f, 6)
        h9.a_2.y(constrainScope.d, anchor.d, 0.0f, 6)
        h9.a_2.y(constrainScope.f, constrainScope.c.d, 0.0f, 6)
        val dimension = t_2.b
        constrainScope.b(u_2(dimension))
        constrainScope.c(u_2(dimension))
    }
}
