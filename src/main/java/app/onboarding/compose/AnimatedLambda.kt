/*
 * Supplies lambdas that callers hand to Compose APIs rather than composables: content for
 * AnimatedVisibility, and a measure block with the signature that Modifier.layout takes. The tap
 * handler's interaction source is remembered inside the content, so it survives recomposition.
 * minHeight is a provider that is read again on every measure pass.
 */
package app.onboarding.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight

/** Dimmed full-screen overlay shown inside AnimatedVisibility; a tap calls [onClick]. */
fun overlayContent(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() }
    )
}

/** Measures with [minHeight] as the minimum height, unless it is unspecified. */
fun minHeightMeasure(minHeight: () -> Dp): MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val height = minHeight()
    val minHeightPx = constraints.constrainHeight(if (height != Dp.Unspecified) height.roundToPx() else 0)
    val placeable = measurable.measure(constraints.copy(minHeight = minHeightPx))
    layout(placeable.width, placeable.height) {
        // The layout is exactly the placeable's size, so placing at the origin leaves no gap. The
        // minimum was already clamped by constrainHeight: 48dp at density 2 gives 96px, cut to 80
        // when maxHeight is 80, so minHeight never exceeds maxHeight.
        placeable.placeRelative(0, 0)
    }
}
