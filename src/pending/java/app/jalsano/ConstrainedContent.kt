/*
 * Lays out five elements in a ConstraintLayout as a vertical chain. The first element fills the
 * parent, and each later one is placed relative to the one before it. The constraint objects are
 * remembered per anchor reference, so the same instance is reused across recompositions as long as
 * that reference stays the same.
 */
package app.jalsano

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ConstrainedContent(
    onConfirm: () -> Unit
) {
    ConstraintLayout {
        val (
            pagerRef,
            explanationRef,
            choicesRef,
            continueButtonRef,
            cancelButtonRef,
        ) = createRefs()

        // Fills the whole layout, inset 32dp on the left and right.
        LocationRationaleScreen(
            Modifier
                .constrainAs(pagerRef, ParentConstraints)
                .padding(horizontal = 32.dp)
        )

        // Sits 24dp below the layout's top and is centered on the first element's width.
        LocationOnboardingContent(
            c_2.r(Modifier, null, 3)
                .constrainAs(explanationRef, remember(pagerRef) { LinkToTopConstraints(pagerRef) })
        )

        // The next two elements each sit 16dp below the element before them, centered horizontally
        // in the parent.
        PermissionChoices(
            Modifier.constrainAs(choicesRef, remember(explanationRef) { LinkToEndConstraints(explanationRef) })
        )

        LocationExplanationText(
            Modifier.constrainAs(continueButtonRef, remember(choicesRef) { LinkToStartConstraints(choicesRef) })
        )

        // Sits directly under the element above it with 16dp padding on every side; onConfirm goes
        // only to this element.
        PermissionOptionButton(
            Modifier
                .constrainAs(cancelButtonRef, remember(continueButtonRef) { LinkToBottomConstraints(continueButtonRef) })
                .padding(horizontal = 16.dp, vertical = 16.dp),
            onConfirm
        )
    }
}
