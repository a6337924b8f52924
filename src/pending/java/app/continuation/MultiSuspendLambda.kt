/*
 * Runs one of many small coroutine bodies, chosen by `kind`, each working on up to two captured
 * values held in `k1` and `k2`. `create` builds a fresh instance that carries the captures, and
 * `invoke` creates one and starts its body at once with a Unit result. `invokeSuspend` is a
 * per-kind state machine driven by `label`. The first pass does the work and sets `label` before
 * each suspending call, so a later resume of the same instance takes the finishing branch, and any
 * unexpected label throws. The bodies collect streams, emit values, run animations, drain a queue,
 * or forward to a passed-in block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.continuation

import analytics.ActivityLifecycleTracker
import android.app.Activity
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.s3_2
import androidx.lifecycle.t0_2
import animation.FloatAnimator
import animation.MotionSpec
import channels.BufferedQueue
import channels.ProducerChannel
import collectors.MultiCollector
import events.ActivityEvent
import flowops.ChainedStream
import flowops.ChannelStream
import flowops.Sentinels
import flows.Emitter
import flows.SharedStream
import flows.Stream
import indication.FadeController
import indication.IndicationNode
import interaction.InteractionEnd
import interaction.InteractionHub
import interaction.InteractionStart
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import lifecycleflow.LifecycleRunner
import mutation.Priority
import scroll.ScrollController
import scroll.ScrollSettler
import sheet.SheetController
import sheet.SheetHost
import store.DataRepository
import store.Query
import tasks.Worker
import tracking.TrackerComponents

// One suspend lambda class shared by several call sites; [kind] selects the body that runs.
class MultiSuspendLambda(
    var k1: Any?,
    val k2: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine: 0 before the first step, 1 after the first suspending
     * call, and 2 only in kind 17 after its second call. Any other value makes a resume throw
     * IllegalStateException.
     */
    var label = 0

    /**
     * Builds kind 4, with a nullable classifier in `k1` and a two-argument block in `k2`.
     */
    constructor(
        classifier: TextClassifier?,
        function: Function2<Any?, Any?, Any?>,
        continuation: Continuation<Any?>?,
    ) : this(classifier, function, continuation, 4)

    /**
     * Leaves `k1` null, so `create` can fill it from the incoming value, or kind 19 can fill it
     * with its cursor later.
     */
    constructor(k2: Any?, continuation: Continuation<Any?>?, kind: Int) : this(null, k2, continuation, kind)

    /**
     * Returns a new instance rather than reusing this one, so each start gets its own `label` and
     * its own `k1`.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (kind) {
            // For these kinds, the value passed to `invoke` becomes `k1`: the emitter for kinds 3
            // and 6, the producer channel for kind 5, the value to emit for kind 8, and the scope
            // for kind 9.
            3, 5, 6, 8, 9 -> MultiSuspendLambda(k2, continuation, kind).also { it.k1 = value }
            // Kind 4 keeps both of its captures unchanged.
            4 -> MultiSuspendLambda(k1 as TextClassifier?, k2 as Function2<Any?, Any?, Any?>, continuation)
            // Kind 19 starts with `k1` null, and its body stores the queue cursor there.
            19 -> MultiSuspendLambda(k2, continuation, kind)
            else -> MultiSuspendLambda(k1, k2, continuation, kind)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * `p2` must be the completion continuation. The body runs right away, and its own return value
     * is what a caller sees, apart from the kinds handled below.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = (create(p1, p2 as Continuation<*>) as MultiSuspendLambda)
            .invokeSuspend(Result.success<Any?>(Unit))
        // For the remaining kinds, the body's return is passed through as it is: Unit, a value
        // produced by a block, or COROUTINE_SUSPENDED.
        return when (kind) {
            // these bodies never complete normally
            0, 3, 18 -> COROUTINE_SUSPENDED
            else -> result
        }
    }

    /**
     * In every branch, `result.getOrThrow()` rethrows a failure delivered on resume before any
     * further work is done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Kind 0 hands the binding, the owner and this continuation to
            // `LifecycleRunner.runBound` and reports suspension. A successful resume ends in
            // KotlinNothingValueException, so this body never returns a value.
            0 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                }
                result.getOrThrow()
                val binding = k1 as LifecycleBinding
                val owner = k2 as t0_2
                label = 1
                LifecycleRunner.runBound(binding, owner, this)
                return COROUTINE_SUSPENDED
            }
            // Kind 1 animates the sheet back to offset 0 and then, whether the animation finished
            // at once or after a resume, hides the host and runs the `k2` callback.
            1 -> {
                val controller = k1 as SheetController
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animator = controller.animator
                    label = 1
                    // The animation is relative, so the delta is the negative of the current
                    // offset: at offset 120 this calls `animateBy(-120)` and lands on 0.
                    if (animator.animateBy(0.0f - animator.offset, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                ((controller.host as SheetHost).visible as s3_2).setValue(false)
                (k2 as Runnable).run()
                return Unit
            }
            // Kind 2 flushes one pending latest value to the emitter.
            2 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pending = k1 as Ref.ObjectRef<Any?>
                    // A null element means nothing is pending, so the body returns without
                    // emitting.
                    val latest = pending.element ?: return Unit
                    // The slot is cleared before emitting, so the same value is not sent again by
                    // a later run.
                    pending.element = null
                    val collector = k2 as Emitter
                    label = 1
                    // `Sentinels.NULL` marks a real null value, because a bare null in the slot
                    // already means nothing is pending; it is turned back into null here.
                    if (collector.emit(if (latest === Sentinels.NULL) null else latest, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 3 collects the shared upstream through a MultiCollector of kind 4, built on a
            // fresh ref for each run. It reports suspension whatever `collect` returns, and a
            // successful resume throws KotlinNothingValueException.
            3 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    throw KotlinNothingValueException()
                }
                result.getOrThrow()
                val collector = k1 as Emitter
                val ref = Ref.ObjectRef<Any?>()
                val upstream = k2 as SharedStream
                val multiCollector = MultiCollector(4, ref, collector)
                label = 1
                upstream.collect(multiCollector, this)
                return COROUTINE_SUSPENDED
            }
            // Kind 4 returns null without calling the block when the classifier is null. Otherwise
            // it returns the block's result directly, which may be COROUTINE_SUSPENDED; after a
            // resume it returns the resumed value.
            4 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val classifier = k1 as TextClassifier? ?: return null
                label = 1
                return (k2 as Function2<Any?, Any?, Any?>).invoke(classifier, this)
            }
            // Kind 5 pipes the channel-backed stream into the producer channel received through
            // `invoke`.
            5 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val channel = k1 as ProducerChannel
                    val stream = k2 as ChannelStream
                    label = 1
                    if (stream.collectTo(channel, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 6 collects the chained stream into the emitter received through `invoke`.
            6 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val collector = k1 as Emitter
                    val stream = k2 as ChainedStream
                    label = 1
                    if (stream.flowCollect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 7 has its captures in the opposite order to kind 6: `k1` is the stream and `k2`
            // is the emitter.
            7 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val stream = k1 as Stream
                    val collector = k2 as Emitter
                    label = 1
                    if (stream.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 8 emits `k1`, which may be null, to the emitter in `k2`.
            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val value = k1
                    val collector = k2 as Emitter
                    label = 1
                    if (collector.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 9 collects the node's interactions through a MultiCollector of kind 7, built on
            // the node and the scope. It ignores the return of `collect` and reports suspension,
            // and it finishes with Unit only once it is resumed.
            9 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val scope = k1
                val node = k2 as IndicationNode
                val interactions = (node.interactionSource as InteractionHub).interactions
                val multiCollector = MultiCollector(7, node, scope)
                label = 1
                interactions.collect(multiCollector, this)
                return COROUTINE_SUSPENDED
            }
            // Kind 10 animates the fade controller's alpha to 0.0 using the spec in `k2`.
            10 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val alpha = (k1 as FadeController).alpha
                    val spec = k2 as MotionSpec
                    label = 1
                    if (FloatAnimator.animateToWithDefaults(alpha, 0.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 11 calls the `k1` block with `k2` and returns the block's result, or, after a
            // resume, the resumed value.
            11 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val block = k1 as Function2<Any?, Any?, Any?>
                label = 1
                return block.invoke(k2, this)
            }
            // Kind 12 reads the ref's element once, at start; later changes to the ref are not
            // seen by the block.
            12 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val block = k1 as Function2<Any?, Any?, Any?>
                val value = (k2 as Ref.ObjectRef<Any?>).element
                label = 1
                return block.invoke(value, this)
            }
            // Kind 13 behaves the same as kind 11: it calls the `k1` block with `k2`.
            13 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val block = k1 as Function2<Any?, Any?, Any?>
                label = 1
                return block.invoke(k2, this)
            }
            // Kind 14 emits the start interaction to the hub.
            14 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val hub = k1 as InteractionHub
                    val interaction = k2 as InteractionStart
                    label = 1
                    if (hub.emit(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 15 emits the end interaction to the hub.
            15 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val hub = k1 as InteractionHub
                    val interaction = k2 as InteractionEnd
                    label = 1
                    if (hub.emit(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 16 runs the block as a scroll at UserInput priority on the controller.
            16 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val controller = k1 as ScrollController
                    val block = k2 as Function2<Any?, Any?, Any?>
                    label = 1
                    if (controller.scroll(Priority.UserInput, block, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 17 has two steps. At label 0 it awaits the worker and moves to label 1. A
            // resume at label 1 falls through to the settle step, which sets label 2, and a resume
            // at label 2 finishes.
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val worker = k1 as Worker
                        label = 1
                        if (worker.awaitCompletion(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This step is reached both when the wait finished without suspending and after a
                // resume at label 1.
                val settler = k2 as ScrollSettler
                label = 2
                if (settler.settle(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Kind 18 collects tracker events through a MultiCollector of kind 10. If that
            // collection ever returns, either at once or on a successful resume, the body throws
            // KotlinNothingValueException.
            18 -> {
                val tracker = k1 as ActivityLifecycleTracker
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A null `androidAmplitude` throws an uninitialized-property exception naming
                    // that property.
                    val amplitude = tracker.androidAmplitude ?: run {
                        Intrinsics.throwUninitializedPropertyAccessException("androidAmplitude")
                        throw NullPointerException()
                    }
                    val events = (amplitude.components.value as TrackerComponents).events
                    val multiCollector = MultiCollector(10, tracker, k2)
                    label = 1
                    if (events.upstream.collect(multiCollector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw KotlinNothingValueException()
            }
            // Kind 19 drains the tracker's event queue through a cursor and hands each event to
            // the matching tracker callback.
            19 -> {
                val tracker = k2 as ActivityLifecycleTracker
                val cursor: BufferedQueue.Cursor
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    cursor = k1 as BufferedQueue.Cursor
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val queue = tracker.eventQueue.channel
                    cursor = queue.Cursor()
                    // The cursor is stored in `k1` before each `hasNext` call, so a resumed run
                    // picks up the same cursor in the branch above.
                    k1 = cursor
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Each round of the loop may suspend in `hasNext`. The loop ends, returning Unit,
                // when `hasNext` yields false.
                while (hasNext as Boolean) {
                    val event = cursor.next() as ActivityEvent
                    // The activity is held weakly; if it has already been cleared, the event is
                    // skipped but draining goes on.
                    val activity = event.activityRef.get() as Activity?
                    if (activity != null) {
                        // The ordinal picks the callback. Ordinal 3 only checks that the activity
                        // is non-null and calls no tracker method, and ordinals above 5 do
                        // nothing.
                        when (event.type.ordinal) {
                            0 -> tracker.onActivityCreated(activity, activity.intent?.extras)
                            1 -> tracker.onActivityStarted(activity)
                            2 -> tracker.onActivityResumed(activity)
                            3 -> Intrinsics.checkNotNullParameter(activity, "activity")
                            4 -> tracker.onActivityStopped(activity)
                            5 -> tracker.onActivityDestroyed(activity)
                        }
                    }
                    k1 = cursor
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Kind 20 collects the hub's interactions into a fresh list through a MultiCollector
            // of kind 11. It reports suspension and returns Unit only after a resume.
            20 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val collected = ArrayList<Any?>()
                val interactions = (k1 as InteractionHub).interactions
                val multiCollector = MultiCollector(11, collected, k2)
                label = 1
                interactions.collect(multiCollector, this)
                return COROUTINE_SUSPENDED
            }
            else -> {
                // Every other kind, including values below 0 and above 20, loads the query from
                // the repository's source and returns the load result directly, or the resumed
                // value after a resume.
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val source = (k1 as DataRepository).source
                val query = k2 as Query
                label = 1
                return source.load(query, this)
            }
        }
    }
}
