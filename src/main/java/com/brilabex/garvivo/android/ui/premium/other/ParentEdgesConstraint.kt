/*
 * Links a composable's four edges to the matching parent edges, so it centers in or fills the
 * parent.
 */
package com.brilabex.garvivo.android.ui.premium.other

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgesConstraint : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) = p1.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
