/*
 * Constraint block that places an element directly against the referenced element's end, with no
 * margin, centered vertically between the parent's top and bottom.
 */
package app.location.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShrunkConstraints(private val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(ref.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
