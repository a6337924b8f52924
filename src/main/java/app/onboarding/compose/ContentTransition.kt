/*
 * Supplies AnimatedContent's transform as a function of its transition scope: entering and leaving
 * content slide vertically together over 320 ms, and SizeTransform(clip = false) lets both draw
 * outside the container while its size animates.
 */
package app.onboarding.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

class ContentTransition(
    private val forward: Boolean
) : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        with(scope) {
            if (forward) {
                // Forward: new content starts one full height below ({ it }) while old content
                // leaves upward ({ -it }); the else branch mirrors both offsets.
                slideInVertically(tween(320)) { it } togetherWith
                    slideOutVertically(tween(320)) { -it } using SizeTransform(clip = false)
            } else {
                slideInVertically(tween(320)) { -it } togetherWith
                    slideOutVertically(tween(320)) { it } using SizeTransform(clip = false)
            }
        }
}
