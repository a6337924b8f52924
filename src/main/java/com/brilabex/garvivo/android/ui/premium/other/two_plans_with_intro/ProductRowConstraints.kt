/*
 * Constraint block for a Compose ConstraintLayout element, linking four of its anchors to anchors
 * of the given row reference; pass it to constrainAs.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ProductRowConstraints(
    private val row: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            g.linkTo(row.e)
            e.linkTo(row.e)
            d.linkTo(row.b)
            f.linkTo(row.d)
        }
    }
}
