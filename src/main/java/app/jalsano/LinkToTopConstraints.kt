/*
 * Places an element 24dp below the parent's top and centers it horizontally on the anchor's
 * start-to-end span rather than on the parent.
 */
package app.jalsano

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class LinkToTopConstraints(
    val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit>{

    override fun invoke(constrains: ConstrainScope) {
        constrains.constrain()
    }

    private fun ConstrainScope.constrain() {
        top.linkTo(parent.top, 24.dp)
        start.linkTo(anchor.start)
        end.linkTo(anchor.end)
    }

}
