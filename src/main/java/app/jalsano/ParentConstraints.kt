/*
 * Pins all four edges to the parent and sets both dimensions to fillToConstraints, so the element
 * takes the full size of the layout; it holds no state, so a single object serves every use.
 */
package app.jalsano

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrains: ConstrainScope) {
        constrains.constrain()
    }

    private fun ConstrainScope.constrain() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }

}
