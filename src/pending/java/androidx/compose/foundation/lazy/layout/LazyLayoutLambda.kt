/*
 * Bundles seven unrelated one-argument callbacks into one Function1 class. The constructor
 * captures up to four values, and switchId picks which branch invoke runs. Each branch casts the
 * captured values and the argument p0 to the types it expects. The branches wire a cache, add
 * request headers, start a text input session on focus, push a start destination, and run
 * per-frame steps of animations and scrolls. A caller must pair each switchId with values of the
 * matching types, or the casts throw ClassCastException.
 */
package androidx.compose.foundation.lazy.layout

import android.os.Bundle

import androidx.compose.runtime.c4_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.y1

import animation.AnimatedValue
import animation.AnimationUtils
import animation.InfiniteAnimator
import animation.RunningAnimation
import animation.TrackedState
import animation.VectorConverter
import com.moloco.sdk.internal.services.init.g_2
import com.moloco.sdk.internal.services.o0_2
import com.moloco.sdk.internal.services.z_2
import com.moloco.sdk.publisher.MediationInfo
import coroutines.TaskScope
import gestures.FloatChecks
import gestures.ScrollDispatcher
import gestures.ScrollHandle
import gestures.ScrollSource
import http.RequestHeaders
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.navigation.NavControllerState
import navgraph.BackStackEntry
import navgraph.Destination
import subcompose.SubcomposeState
import textfield.DisposeResult
import textfield.FieldState
import textfield.LogEntryCallback
import textfield.StopCondition
import textinput.FieldValue
import textinput.ImeConfig
import textinput.InputService
import textinput.InputSession
import app.compose.util.AppUtils

/**
 * The four captured slots are read only inside invoke; branch 6 never reads fourth, and branch 3
 * allows fourth to be null.
 */
class p0_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val switchId: Int
) : Function1<Any?, Any?> {
    /**
     * Returns the r0_2 value for branch 0, a DisposeResult for branch 2, and Unit for all other
     * branches; any switchId outside 0 to 5 runs the else branch.
     */
    override fun invoke(p0: Any?): Any? {
        return when (switchId) {
            0 -> {
                val contactStoreCache = first as e1_2
                val contactStore = second as i0_2
                val callbacks = third as SubcomposeState
                val coroutineScope = fourth as f2_2
                // The cache's d is replaced before the cache is passed to r0_2, so r0_2 receives
                // the updated cache.
                contactStoreCache.d = b2_2(contactStore, callbacks, coroutineScope)

                r0_2(contactStoreCache)
            }
            1 -> {
                val originalContent = first as g_2
                val context = second as o0_2
                val mediationInfo = third as MediationInfo
                val appinfo = fourth as z_2
                val q = p0 as RequestHeaders
                // The user agent header is appended first, and the bundle header follows; p0 must
                // be the RequestHeaders being built.
                AppUtils.addUserAgentHeader(q, originalContent.d, context.f, mediationInfo)
                val bundleId = appinfo.b
                // Exactly one fixed bundle id is sent as a different fixed value, and every other
                // id is sent unchanged.
                q.append("X-Moloco-App-Bundle", if (bundleId == "com.example.demo2") "com.example.app" else bundleId)
                Unit
            }
            2 -> {
                val cache = first as FieldState
                val layoutInfo = second as InputService
                val itemProviderState = third as FieldValue
                val state = fourth as ImeConfig
                // Without focus no session is started, but a DisposeResult is still returned.
                if (cache.hasFocus()) {
                    val lifecycle = cache.editHandler
                    val onValueChange = cache.onValueChange
                    val onImeAction = cache.onImeAction
                    // Filled in once the session exists, so the callback can reach it
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    val callback = LogEntryCallback(lifecycle, onValueChange, sessionRef, 2)
                    val platformService = layoutInfo.platformService
                    platformService.startInput(itemProviderState, state, callback, onImeAction)
                    val m = InputSession(layoutInfo, platformService)
                    // The session is created only after startInput returns, then stored in three
                    // places: the service's currentSession, the callback's sessionRef and the
                    // field state.
                    layoutInfo.currentSession.set(m)
                    sessionRef.element = m
                    cache.inputSession = m
                }
                DisposeResult()
            }
            3 -> {
                val visited = first as Ref.BooleanRef
                val navController = second as NavControllerState
                val startDestination = third as Destination
                val startDestinationArgs = fourth as Bundle?
                val s = p0 as BackStackEntry
                // The flag is set before the push, so it stays true even if addToBackStack throws;
                // the new entry gets the start args and an empty list.
                visited.element = true

                navController.addToBackStack(
                    startDestination,
                    startDestinationArgs,
                    s,
                    emptyList()
                )
                Unit
            }
            4 -> {
                val entry = first as AnimatedValue
                val state = second as TrackedState
                val visitedObservers = third as Function1<Any?, Any?>?
                val visited = fourth as Ref.BooleanRef
                val idx = p0 as RunningAnimation
                // Copies the running animation's state into the entry's internal state before its
                // value is checked against the bounds.
                AnimationUtils.updateState(idx, entry.internalState)
                val valueState = idx.valueState as s3_2<Any?>
                val clamped = AnimatedValue.clampToBounds(entry, valueState.value)
                // Out of bounds: snap to the clamped value and stop the animation
                if (clamped != valueState.value) {
                    (entry.internalState.valueState as s3_2<Any?>).value = clamped
                    (state.valueState as s3_2<Any?>).value = clamped
                    visitedObservers?.invoke(entry)
                    (idx.runningState as s3_2<Any?>).value = false
                    idx.onCancel.invoke()
                    visited.element = true
                } else {
                    visitedObservers?.invoke(entry)
                }
                Unit
            }
            5 -> {
                val animationTimeMillis = first as y1<*>
                val zeroFrame = second as InfiniteAnimator
                val velocityPx = third as Ref.FloatRef
                val animationScope = fourth as TaskScope
                val frameTime = p0 as Long
                val override = animationTimeMillis.value as c4_2<*>?
                val offset = if (override != null) (override.value as Number).toLong() else frameTime
                val animations = zeroFrame.animations
                // Timing restarts on the first frame, when startTimeNanos is still Long.MIN_VALUE,
                // or when the duration scale differs from the one stored last frame; every child
                // is flagged to re-anchor its offset.
                if (zeroFrame.startTimeNanos == Long.MIN_VALUE ||
                    velocityPx.element != AnimationUtils.durationScale(animationScope.coroutineContext)
                ) {
                    zeroFrame.startTimeNanos = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        (content[i] as InfiniteAnimator.Child).startOnNextFrame = true
                    }
                    // Stores the scale so the next frame can detect a change.
                    velocityPx.element = AnimationUtils.durationScale(animationScope.coroutineContext)
                }
                val scale = velocityPx.element
                if (scale == 0f) {
                    // A zero duration scale jumps every animation to its target value.
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        val child = content[i] as InfiniteAnimator.Child
                        (child.valueState as s3_2<Any?>).value = child.animation.targetValue
                        // Re-flagging the child makes it re-anchor at play time 0 once the scale
                        // is nonzero again; runningState is left unchanged in this branch.
                        child.startOnNextFrame = true
                    }
                } else {
                    // Divides elapsed time by the scale, so an offset of 3,000,000, a start of
                    // 1,000,000 and a scale of 2 give 1,000,000.
                    val playTimeNanos = ((offset - zeroFrame.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val child = content[i] as InfiniteAnimator.Child
                        // Finished children are skipped, but they still take part in the
                        // allFinished check below.
                        if (!child.isFinished) {
                            (child.owner.refreshNeeded as s3_2<Any?>).value = false
                            if (child.startOnNextFrame) {
                                child.startOnNextFrame = false
                                // On its first frame after a restart, a child's play time begins
                                // at 0.
                                child.playTimeOffset = playTimeNanos
                            }
                            val playTime = playTimeNanos - child.playTimeOffset
                            val targetEndValue = child.animation.valueAt(playTime)
                            (child.valueState as s3_2<Any?>).value = targetEndValue
                            child.isFinished = child.animation.isFinishedAt(playTime)
                        }
                        // runningState below stays true while any child is unfinished; with no
                        // children it becomes false.
                        if (!child.isFinished) {
                            allFinished = false
                        }
                    }
                    (zeroFrame.runningState as s3_2<Any?>).value = !allFinished
                }
                Unit
            }
            6 -> {
                val delegatedVelocityNs = first as Ref.FloatRef
                val context = second as ScrollHandle
                val delegatedVelocityPx = third as Ref.FloatRef
                val state = p0 as RunningAnimation
                val delta =
                    ((state.valueState as s3_2<Any?>).value as Number).toFloat() - delegatedVelocityNs.element // current position - previous position
                val consumed = context.scrollBy(delta)
                delegatedVelocityNs.element = ((state.valueState as s3_2<Any?>).value as Number).toFloat() // current position
                delegatedVelocityPx.element =
                    ((state.converter as VectorConverter).fromVector.invoke(state.velocityVector) as Number).toFloat() // current velocity
                // A gap of more than half a pixel stops the animation; for example, a delta of 10
                // with only 4 consumed cancels it.
                if (abs(delta - consumed) > 0.5f) {
                    (state.runningState as s3_2<Any?>).value = false
                    state.onCancel.invoke()
                }
                Unit
            }
            else -> {
                val graphicsLayer = first as Ref.FloatRef
                val boundsAnimationProvider = second as ScrollDispatcher
                val context = third as ScrollSource
                val onBoundsReached = fourth as StopCondition
                val state = p0 as RunningAnimation
                val valueState = state.valueState
                val onCancel = state.onCancel
                val runningState = state.runningState
                val currentPx = ((valueState as s3_2<Any?>).value as Number).toFloat()
                // graphicsLayer holds the position already dispatched, so deltaPx is the new
                // movement since the last frame.
                val deltaPx = currentPx - graphicsLayer.element
                // A negligible delta skips dispatch, but the stop condition below is still
                // checked.
                if (!FloatChecks.isNegligible(deltaPx)) {
                    // Stop when the scroll could not take the whole delta
                    if (!FloatChecks.isNegligible(deltaPx - boundsAnimationProvider.dispatchScroll(context, deltaPx))) {
                        (runningState as s3_2<Any?>).value = false
                        onCancel.invoke()
                        // Returns early, so the dispatched position is not advanced and the stop
                        // condition is not checked.
                        return Unit
                    }
                    graphicsLayer.element += deltaPx
                }
                // The stop condition receives the accumulated position, and a true result stops
                // the animation.
                if (onBoundsReached.invoke(graphicsLayer.element) as Boolean) {
                    (runningState as s3_2<Any?>).value = false
                    onCancel.invoke()
                }
                Unit
            }
        }
    }
}
