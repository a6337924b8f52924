/*
 * Sets up the dimmed backdrop behind the upsell sheet, which calls onDismiss when tapped, and a
 * layout modifier that gives its content a minimum height taken from a lambda. The lambda is read
 * only during measurement. A changing height therefore causes a new measure pass rather than a
 * recomposition.
 */
package paywall2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight

@Composable
@Suppress("FunctionName")
fun UpsellScrim(onDismiss: () -> Unit) {
    // Dimmed full-screen backdrop; tapping it dismisses without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDismiss() },
            )
    )
}

// Uses the given height as the minimum height, or none when it is unspecified.
fun Modifier.dynamicMinHeight(height: () -> Dp): Modifier = layout { measurable, constraints ->
    val heightValue = height()
    // Clamping into the incoming constraints keeps minHeight within the parent's limits, so the
    // copied constraints stay valid. An unspecified height becomes 0, and clamping 0 returns the
    // parent's own minHeight, so the parent's minimum still applies. For example, 200dp on a
    // parent allowing at most 300px yields a minimum of 300px.
    val minHeight = constraints.constrainHeight(if (heightValue != Dp.Unspecified) heightValue.roundToPx() else 0)
    val placeable = measurable.measure(constraints.copy(minHeight = minHeight))
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}
