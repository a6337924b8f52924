/*
 * Attaches e through t and f through y to c, offset by 16 dp and 8 dp.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.ui.unit.dp
import n5.i

object ConstrainEndAndBottom : (i) -> Unit {
    override fun invoke(anchors: i) {
        anchors.e.t(anchors.c.c, 16.dp)
        anchors.f.y(anchors.c.d, 8.dp)
    }
}
