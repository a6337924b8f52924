/*
 * Shared constraint block that places a top bar against two parent anchors, with 16 dp and 8 dp
 * margins.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        e.linkTo(parent.c, 16.dp)
        f.linkTo(parent.d, 8.dp)
    }
}
