/*
 * Draws a full-screen prompt, shown and hidden by a single visible flag, offering to play an ad or
 * skip it.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ShowWatchAdPrompt(
    visible: Boolean,
    watchAd: () -> Unit,
    skip: () -> Unit
) {
    // The full-screen box lets the backdrop cover everything and gives the button row a bottom
    // edge to align to.
    Box(Modifier.fillMaxSize()) {
        // Backdrop fading in behind the prompt
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(tween(800)),
            exit  = fadeOut(tween(800))
        ) {
            // Half-transparent black dims what lies beneath. Both layers use 800 ms, so the
            // dimming and the buttons arrive and leave together.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)))
        }
        // Skip / watch ad buttons sliding in from the bottom
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(tween(durationMillis = 800)) { it },
            exit = slideOutVertically(tween(durationMillis = 800)) { it }
        ) {
            // The slide lambdas return the full height, so the row starts and ends exactly one
            // row-height below its resting place at the bottom.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Both buttons only forward the caller's callbacks. Hiding the prompt is left to
                // the caller setting visible to false.
                TextButton(onClick = skip) {
                    Text("Skip")
                }
                Button(onClick = watchAd) {
                    Text("Play")
                }
            }
        }
    }
}
