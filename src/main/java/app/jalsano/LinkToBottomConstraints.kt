/*
 * Places an element right under the anchor's bottom edge with no margin and centers it
 * horizontally in the parent; being a Function1, an instance can be passed straight to
 * constrainAs.
 */
package app.jalsano

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LinkToBottomConstraints(
    val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit>{

    override fun invoke(constrains: ConstrainScope) {
        constrains.constrain()
    }

    private fun ConstrainScope.constrain() {
        top.linkTo(anchor.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
