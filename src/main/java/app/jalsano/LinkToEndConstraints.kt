/*
 * Places an element 16dp below the anchor's bottom edge and centers it horizontally between the
 * parent's start and end; an instance works as a constrainAs block.
 */
package app.jalsano

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class LinkToEndConstraints(
    val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit>{

    override fun invoke(constrains: ConstrainScope) {
        constrains.constrain()
    }

    private fun ConstrainScope.constrain() {
        top.linkTo(anchor.bottom, 16.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
