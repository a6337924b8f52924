// Stand-in for Jetpack Compose animation (androidx.compose.animation): visibility and content switches show their end state at once.
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ComposeViews
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * plus returns the receiver unchanged, so a combined transition keeps only its left side; Compose
 * merges the effects of both.
 */
open class EnterTransition { operator fun plus(enter: EnterTransition) = this; fun b(enter: EnterTransition) = this; companion object { val None = EnterTransition() } }
open class ExitTransition { operator fun plus(exit: ExitTransition) = this; companion object { val None = ExitTransition() } }
class ContentTransform(val targetContentEnter: EnterTransition, val initialContentExit: ExitTransition, @JvmField var d: SizeTransform? = null) {
    val sizeTransform: SizeTransform? get() = d
}
class SizeTransform(val clip: Boolean = true, val sizeAnimationSpec: ((IntSize, IntSize) -> FiniteAnimationSpec<IntSize>)? = null)
fun SizeTransform(clip: Boolean = true): SizeTransform = SizeTransform(clip, null)
infix fun EnterTransition.togetherWith(exit: ExitTransition) = ContentTransform(this, exit)
infix fun ContentTransform.using(sizeTransform: SizeTransform?) = ContentTransform(targetContentEnter, initialContentExit, sizeTransform)

fun fadeIn(animationSpec: FiniteAnimationSpec<Float> = spring(), initialAlpha: Float = 0f) = EnterTransition()
fun fadeOut(animationSpec: FiniteAnimationSpec<Float> = spring(), targetAlpha: Float = 0f) = ExitTransition()
fun scaleIn(animationSpec: FiniteAnimationSpec<Float> = spring(), initialScale: Float = 0f) = EnterTransition()
fun scaleOut(animationSpec: FiniteAnimationSpec<Float> = spring(), targetScale: Float = 0f) = ExitTransition()
fun slideInVertically(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), initialOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = EnterTransition()
fun slideOutVertically(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), targetOffsetY: (fullHeight: Int) -> Int = { -it / 2 }) = ExitTransition()
fun slideInHorizontally(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), initialOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = EnterTransition()
fun slideOutHorizontally(animationSpec: FiniteAnimationSpec<IntOffset> = spring(), targetOffsetX: (fullWidth: Int) -> Int = { -it / 2 }) = ExitTransition()
fun expandVertically(animationSpec: FiniteAnimationSpec<IntSize> = spring(), expandFrom: Alignment.Vertical = Alignment.Bottom, clip: Boolean = true,
                     initialHeight: (fullHeight: Int) -> Int = { 0 }) = EnterTransition()
fun shrinkVertically(animationSpec: FiniteAnimationSpec<IntSize> = spring(), shrinkTowards: Alignment.Vertical = Alignment.Bottom, clip: Boolean = true,
                     targetHeight: (fullHeight: Int) -> Int = { 0 }) = ExitTransition()
fun expandHorizontally(animationSpec: FiniteAnimationSpec<IntSize> = spring()) = EnterTransition()
fun shrinkHorizontally(animationSpec: FiniteAnimationSpec<IntSize> = spring()) = ExitTransition()

interface AnimatedVisibilityScope
interface AnimatedContentScope : AnimatedVisibilityScope
interface AnimatedContentTransitionScope<S> {
    val initialState: S
    val targetState: S
    infix fun ContentTransform.using(sizeTransform: SizeTransform?) = ContentTransform(targetContentEnter, initialContentExit, sizeTransform)
}
class AnimatedContentTransitionScopeImpl<S>(override val initialState: S, override val targetState: S) : AnimatedContentTransitionScope<S>
private object Scope : AnimatedContentScope

fun AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn(), exit: ExitTransition = fadeOut(),
                       label: String = "AnimatedVisibility", content: AnimatedVisibilityScope.() -> Unit) {
    // Hidden content is dropped at once and shown content appears at once; Compose runs the enter
    // and exit animations and keeps exiting content until its exit ends.
    if (visible) ComposeViews.stack(modifier) { Scope.content() }
}
fun ColumnScope.AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn(), exit: ExitTransition = fadeOut(),
                                   label: String = "AnimatedVisibility", content: AnimatedVisibilityScope.() -> Unit) {
    if (visible) ComposeViews.stack(modifier) { Scope.content() }
}
fun RowScope.AnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn(), exit: ExitTransition = fadeOut(),
                                label: String = "AnimatedVisibility", content: AnimatedVisibilityScope.() -> Unit) {
    if (visible) ComposeViews.stack(modifier) { Scope.content() }
}

/** Shows the content for the target state; the transition spec is read once and does nothing. */
fun <S> AnimatedContent(targetState: S, modifier: Modifier = Modifier,
                        transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
                        contentAlignment: Alignment = Alignment.TopStart, label: String = "AnimatedContent", contentKey: (S) -> Any? = { it },
                        content: AnimatedContentScope.(targetState: S) -> Unit) {
    // The spec runs with initialState and targetState both set to the new state, and its result is
    // thrown away; Compose passes the previous state as initialState and animates between the two
    // contents.
    AnimatedContentTransitionScopeImpl(targetState, targetState).transitionSpec()
    ComposeViews.stack(modifier) { Scope.content(targetState) }
}
/**
 * Swaps content instantly, with no fade.
 */
fun <T> Crossfade(targetState: T, modifier: Modifier = Modifier, label: String = "Crossfade", content: (T) -> Unit) {
    ComposeViews.stack(modifier) { content(targetState) }
}
fun Modifier.animateContentSize(): Modifier = this
