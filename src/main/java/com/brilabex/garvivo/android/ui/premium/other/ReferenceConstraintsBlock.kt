/*
 * Calls a on the k5.i with its own c.b, c.d and c.e. The second argument is the held k5.j_2's e.
 */
package com.brilabex.garvivo.android.ui.premium.other

class ReferenceConstraintsBlock(
    val constraints: k5.j_2
) : (k5.i) -> Unit {
    override fun invoke(constrain: k5.i) {
        constrain.a(
            constrain.c.b,
            constraints.e,
            constrain.c.d,
            constrain.c.e
        )
    }
}
