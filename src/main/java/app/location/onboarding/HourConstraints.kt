/*
 * Constraint block that places an element 24dp from the parent's start edge and centers it
 * vertically between the referenced element's top and bottom.
 */
package app.location.onboarding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HourConstraints(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, margin = 24.dp)
            top.linkTo(ref.top)
            bottom.linkTo(ref.bottom)
        }
    }
}
