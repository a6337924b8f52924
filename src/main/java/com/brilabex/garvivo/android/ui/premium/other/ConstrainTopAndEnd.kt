/*
 * Links only e to c.c with 16f and f to c.d with 8f, both with flag 4.
 */
package com.brilabex.garvivo.android.ui.premium.other

object ConstrainTopAndEnd : (k5.i) -> Unit {
    override fun invoke(constrain: k5.i) {
        dd.f_2.D(constrain.e, constrain.c.c, 16f, 4)
        h9.a_2.y(constrain.f, constrain.c.d, 8f, 4)
    }
}
