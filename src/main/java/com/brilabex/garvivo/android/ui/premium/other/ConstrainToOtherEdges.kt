/*
 * Function object over a k5.i that links its g and e to the held k5.j_2's e, and its d and f to
 * that value's b and d, all with 0f and 6.
 */
package com.brilabex.garvivo.android.ui.premium.other

class ConstrainToOtherEdges(
    val constraints: k5.j_2
) : (k5.i) -> Unit {
    override fun invoke(constrain: k5.i) {
        dd.f_2.D(constrain.g, constraints.e, 0f, 6)
        dd.f_2.D(constrain.e, constraints.e, 0f, 6)
        h9.a_2.y(constrain.d, constraints.b, 0f, 6)
        h9.a_2.y(constrain.f, constraints.d, 0f, 6)
    }
}
