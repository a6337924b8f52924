/*
 * Stateless counterpart of ConstrainToOtherEdges: it links e, g, d and f of the k5.i to the c.c,
 * c.e, c.b and c.d of its own c, all with 0f and 6.
 */
package com.brilabex.garvivo.android.ui.premium.other

object ConstrainToParentEdges : (k5.i) -> Unit {
    override fun invoke(constrain: k5.i) {
        dd.f_2.D(constrain.e, constrain.c.c, 0f, 6)
        dd.f_2.D(constrain.g, constrain.c.e, 0f, 6)
        h9.a_2.y(constrain.d, constrain.c.b, 0f, 6)
        h9.a_2.y(constrain.f, constrain.c.d, 0f, 6)
    }
}
