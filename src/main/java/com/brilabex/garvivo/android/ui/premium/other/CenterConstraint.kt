/*
 * Constrains a composable to the parent's top-end corner, 16dp below the top edge and 8dp inside
 * the end edge.
 */
package com.brilabex.garvivo.android.ui.premium.other

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraint : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) = p1.run {
        top.linkTo(parent.top, margin = 16.dp)
        end.linkTo(parent.end, margin = 8.dp)
    }
}
