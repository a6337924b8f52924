// Stand-in for Jetpack Compose animation core (androidx.compose.animation.core): animations jump straight to their target value.
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

interface Easing { fun transform(fraction: Float): Float }
val LinearEasing: Easing = object : Easing { override fun transform(fraction: Float) = fraction }
/**
 * All named easings are linear here; in Compose each is its own cubic curve.
 */
val FastOutSlowInEasing: Easing = LinearEasing
val LinearOutSlowInEasing: Easing = LinearEasing
val FastOutLinearInEasing: Easing = LinearEasing
class CubicBezierEasing(val a: Float, val b: Float, val c: Float, val d: Float) : Easing { override fun transform(fraction: Float) = fraction }

interface AnimationSpec<T>
interface FiniteAnimationSpec<T> : AnimationSpec<T>
class TweenSpec<T>(val durationMillis: Int, val delay: Int, val easing: Easing) : FiniteAnimationSpec<T>
class SpringSpec<T>(val dampingRatio: Float, val stiffness: Float) : FiniteAnimationSpec<T>
class InfiniteRepeatableSpec<T>(val animation: AnimationSpec<T>, val repeatMode: RepeatMode) : AnimationSpec<T>
enum class RepeatMode { Restart, Reverse }
object Spring { const val DampingRatioNoBouncy = 1f; const val DampingRatioMediumBouncy = 0.5f; const val StiffnessMedium = 1500f; const val StiffnessLow = 200f }

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = FastOutSlowInEasing): TweenSpec<T> = TweenSpec(durationMillis, delayMillis, easing)
fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> = SpringSpec(dampingRatio, stiffness)
fun <T> infiniteRepeatable(animation: AnimationSpec<T>, repeatMode: RepeatMode = RepeatMode.Restart): InfiniteRepeatableSpec<T> = InfiniteRepeatableSpec(animation, repeatMode)
fun <T> keyframes(init: Any.() -> Unit): FiniteAnimationSpec<T> = TweenSpec(0, 0, LinearEasing)

private class Fixed<T>(override val value: T) : State<T>

/**
 * Returns the target at once, so finishedListener is never called; Compose animates from the
 * previous value and calls it on arrival.
 */
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float> = spring(), visibilityThreshold: Float = 0.01f,
                        label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> = Fixed(targetValue)
fun animateDpAsState(targetValue: androidx.compose.ui.unit.Dp, animationSpec: AnimationSpec<androidx.compose.ui.unit.Dp> = spring(),
                     label: String = "DpAnimation", finishedListener: ((androidx.compose.ui.unit.Dp) -> Unit)? = null): State<androidx.compose.ui.unit.Dp> = Fixed(targetValue)
fun animateIntAsState(targetValue: Int, animationSpec: AnimationSpec<Int> = spring(), label: String = "IntAnimation"): State<Int> = Fixed(targetValue)

class InfiniteTransition
fun rememberInfiniteTransition(label: String = "InfiniteTransition"): InfiniteTransition = remember { InfiniteTransition() }
/**
 * Always the initial value; Compose cycles between the initial and target values.
 */
fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>, label: String = "FloatAnimation"): State<Float> =
    Fixed(initialValue)

class Transition<S>(val currentState: S, val targetState: S)
fun <T> updateTransition(targetState: T, label: String? = null): Transition<T> = Transition(targetState, targetState)

class Animatable(initialValue: Float) {
    private val state = mutableStateOf(initialValue)
    val value: Float get() = state.value
    val targetValue: Float get() = state.value
    // Jumps to the target without suspending.
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float> = spring()) { state.value = targetValue }
    suspend fun snapTo(targetValue: Float) { state.value = targetValue }
    suspend fun stop() {}
}
fun Animatable(initialValue: Float, unit: Unit = Unit): Animatable = Animatable(initialValue)
