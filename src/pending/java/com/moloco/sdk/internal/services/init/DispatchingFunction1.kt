/*
 * Implements one Function1 whose branch is picked by the integer k. Up to four captured values are
 * cast to the types that branch expects, and the call argument carries per-call data. The branches
 * add request headers, start a text input session for a focused field, and push a navigation entry
 * after raising a flag. Others advance repeating child animations to a frame time, or feed
 * animation steps into scrolling and cancel once the scroll stops absorbing the delta. Captured
 * Ref holders are updated on each call, so later calls see earlier values.
 */
package com.moloco.sdk.internal.services.init

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import callbacks.IndexedLambda
import com.facebook.appevents.g_2
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.SdkInfo
import com.moloco.sdk.publisher.MediationInfo
import concurrent.ContextOwner
import gestures.ScrollContext
import gestures.ScrollHost
import gestures.ScrollLogic
import gestures.isNegligible
import http.RequestHeaders
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import motion.AnimationStep
import motion.RepeatingTransition
import motion.ValueConverter
import motion.durationScaleOf
import nav.BackStackItem
import nav.Destination
import navhost.NavigationController
import textedit.FieldValue
import textedit.ImeSettings
import textedit.InputService
import textedit.InputSession
import textfield.EffectResult
import textfield.FieldState
import textfield.LimitCheck

// Runs one of several lambda bodies, picked by [k], with up to four captured values.
class DispatchingFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val k: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg1: Any?): Any? {
        // Each branch casts the captured fields to its own types, so values built for one k must
        // not be paired with another. Any k other than 0 to 4 falls to the else branch, and a
        // mismatched type throws ClassCastException.
        return when (k) {
            0 -> { // request headers
                val self = first as InitRequester
                val sdkInitEndpointCallerP2Impl = second as SdkInfo
                val mediationInfo = third as MediationInfo
                val sdkInitEndpointCallerP2 = fourth as AppInfo
                val block = arg1 as RequestHeaders

                // Before the bundle header, g_2.f is called with the header block, the app key,
                // the SDK version and the mediation info.
                g_2.f(block, self.appKey, sdkInitEndpointCallerP2Impl.sdkVersion, mediationInfo)
                val bundle = sdkInitEndpointCallerP2.packageName
                // The bundle header sends the package name unchanged, except for one package name
                // that is replaced by a fixed other name.
                block.append(
                    "X-Moloco-App-Bundle",
                    if (bundle == "com.example.demo2") "com.example.sampleapp" else bundle
                )
                Unit
            }
            1 -> { // starts an input session while the field is focused
                val calculation = first as FieldState
                val executionContext = second as InputService
                val cacheKey = third as FieldValue
                val adInfo = fourth as ImeSettings

                // Nothing starts when the field is unfocused, but the branch still returns an
                // EffectResult either way.
                if (calculation.isFocused()) {
                    val processor = calculation.processor
                    val onValueChange = calculation.onValueChange
                    val onImeAction = calculation.onImeAction
                    // The callback is created before the session exists, so it gets this empty
                    // holder, which is filled once the session is built below.
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    val callback = IndexedLambda(processor, onValueChange, sessionRef, 5)
                    val platformService = executionContext.platformService
                    platformService.beginInput(cacheKey, adInfo, callback, onImeAction)
                    val session = InputSession(executionContext, platformService)
                    // After beginInput, the new session is stored in the service, then in the
                    // holder, then in the field state.
                    executionContext.currentSession.set(session)
                    sessionRef.element = session
                    calculation.inputSession = session
                }

                EffectResult()
            }
            2 -> {
                val waitNewSessionForVideo = first as Ref.BooleanRef
                val controller = second as NavigationController
                val bid = third as Destination
                val data = fourth as Bundle
                val builder = arg1 as BackStackItem
                // The flag is raised before addEntry, so it is already set while the entry is
                // added.
                waitNewSessionForVideo.element = true
                controller.addEntry(bid, data, builder, emptyList())
                Unit
            }
            3 -> { // advances the child animations to the frame time
                val playTimeOverride = first as MutableState<State<Long>?>
                val animation = second as RepeatingTransition
                val durationScale = third as Ref.FloatRef
                val scope = fourth as ContextOwner
                val time = arg1 as Long
                val override = playTimeOverride.value
                val playTime = if (override != null) override.value else time
                val animations = animation.animations
                // A start time of Long.MIN_VALUE means not started. Either that or a changed
                // duration scale resets the start to this frame and flags every child to restart.
                if (animation.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != durationScaleOf(scope.coroutineContext)
                ) {
                    animation.startTimeNanos = time
                    for (i in 0 until animations.size) {
                        (animations.content[i] as RepeatingTransition.ChildAnimation).restartOnNextFrame = true
                    }
                    durationScale.element = durationScaleOf(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of zero jumps every child straight to its target value, which also
                // avoids dividing by zero below.
                if (scale == 0.0f) {
                    for (i in 0 until animations.size) {
                        val child = animations.content[i] as RepeatingTransition.ChildAnimation
                        child.valueState.value = child.animation.targetValue
                        child.restartOnNextFrame = true
                    }
                } else {
                    // Elapsed time is divided by the scale; for example, play time 3000 with start
                    // 1000 and scale 2 gives 1000 ns.
                    val playTimeNanos = ((playTime - animation.startTimeNanos) / scale).toLong()
                    var allFinished = true
                    for (i in 0 until animations.size) {
                        val child = animations.content[i] as RepeatingTransition.ChildAnimation
                        if (!child.isFinished) {
                            animation.refreshChildNeeded.value = false
                            if (child.restartOnNextFrame) {
                                child.restartOnNextFrame = false
                                // A restarting child records the current play time as its offset,
                                // so its own duration begins at zero.
                                child.playTimeOffset = playTimeNanos
                            }
                            val duration = playTimeNanos - child.playTimeOffset
                            child.valueState.value = child.animation.valueAtNanos(duration)
                            child.isFinished = child.animation.isFinishedAtNanos(duration)
                        }
                        if (!child.isFinished) {
                            allFinished = false
                        }
                    }
                    // The transition stays running while any child is unfinished.
                    animation.isRunning.value = !allFinished
                }
                Unit
            }
            4 -> {
                val zero = first as Ref.FloatRef
                val remainingOffset = second as ScrollHost
                val lastVelocity = third as Ref.FloatRef
                val offset = arg1 as AnimationStep

                // The step value is taken as an absolute position, and only the change since the
                // last call is offered to the host; for example, value 10 after 4 gives 6.
                val left = (offset.valueState.value as Number).toFloat() - zero.element
                val consumed = remainingOffset.consume(left)
                zero.element = (offset.valueState.value as Number).toFloat()
                // The last velocity is converted from the step's velocity vector through its type
                // converter.
                lastVelocity.element =
                    ((offset.typeConverter as ValueConverter).fromVector.invoke(offset.velocityVector) as Number).toFloat()
                // If more than half a unit is left unconsumed, as when 6 is offered and 5
                // consumed, the step is stopped and cancelled.
                if (abs(left - consumed) > 0.5f) {
                    offset.runningState.value = false
                    offset.onCancel.invoke()
                }
                Unit
            }
            else -> {
                val lastValue = first as Ref.FloatRef
                val prog = second as ScrollLogic
                val specs = third as ScrollContext
                val curve = fourth as LimitCheck

                val offset = arg1 as AnimationStep
                val valueState = offset.valueState
                val onCancel = offset.onCancel
                val runningState = offset.runningState
                val left = (valueState.value as Number).toFloat() - lastValue.element
                // Negligible deltas skip dispatching but still reach the limit check below.
                if (!isNegligible(left)) {
                    // Stop once the scroll no longer takes the whole delta
                    if (!isNegligible(left - prog.dispatchDelta(specs, left))) {
                        runningState.value = false
                        onCancel.invoke()
                        // This early return leaves lastValue unchanged and skips the limit check.
                        return Unit
                    }
                    lastValue.element += left
                }
                // The limit check runs on the accumulated value and stops the step when it returns
                // true.
                if (curve.invoke(lastValue.element) as Boolean) {
                    runningState.value = false
                    onCancel.invoke()
                }
                Unit
            }
        }
    }
}
