/*
 * Centers a composable horizontally in the parent and vertically between the anchor's bottom and
 * the parent's bottom, using the default 0.5 biases.
 */
package com.brilabex.garvivo.android.ui.premium.other

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChainConstraint(private val anchors: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) = p1.run {
        linkTo(parent.start, anchors.bottom, parent.end, parent.bottom)
    }
}
