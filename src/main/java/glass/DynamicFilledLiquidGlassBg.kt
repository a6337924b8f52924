/*
 * Wraps composable content in a translucent panel: white at 60% opacity with 24dp rounded corners,
 * content inset by 16dp.
 */
package glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A translucent white rounded panel ("glass") behind its content. */
@Composable
fun DynamicFilledLiquidGlassBg(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The background precedes padding so the fill spans the inset margin too.
    Box(modifier.background(Color.White.copy(alpha = 0.6f), RoundedCornerShape(24.dp)).padding(16.dp)) {
        content()
    }
}
