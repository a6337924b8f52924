/*
 * Lays out a timer row in a ConstraintLayout. A background panel fills the parent, the leading
 * item is centered vertically on that panel 24dp from the start, and each following item is
 * chained after the previous item's end.
 */
package app.location.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun TimerContent(modifier: Modifier, onClick: () -> Unit) {
    ConstraintLayout(modifier = modifier) {
        val (background, leadingItem, secondItem, thirdItem, actionItem) = createRefs()

        // Padding comes after constrainAs, so the panel's constrained bounds still fill the parent
        // while its content is inset 32dp horizontally.
        BackgroundPanel(
            modifier = Modifier
                .constrainAs(ref = background, constrainBlock = remember { CenterConstraints })
                .padding(horizontal = 32.dp)
        )
        LeadingItem(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(ref = leadingItem, constrainBlock = remember(background) { HourConstraints(background) })
        )
        SecondItem(
            modifier = Modifier
                .constrainAs(ref = secondItem, constrainBlock = remember(leadingItem) { SecondsConstraints(leadingItem) })
        )
        ThirdItem(
            modifier = Modifier
                .constrainAs(ref = thirdItem, constrainBlock = remember(secondItem) { MinutesConstraints(secondItem) })
        )
        ActionItem(
            modifier = Modifier
                .constrainAs(ref = actionItem, constrainBlock = remember(thirdItem) { ShrunkConstraints(thirdItem) })
                .padding(horizontal = 16.dp, vertical = 16.dp),
            onClick = onClick
        )
    }
}
