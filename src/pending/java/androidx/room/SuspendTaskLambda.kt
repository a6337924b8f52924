/*
 * Runs many unrelated suspend bodies through one SuspendLambda subclass, choosing the body by an
 * id fixed at construction. invoke never runs the receiver itself: create builds a fresh copy with
 * the same id and captured values, sometimes adding the invoke argument, and invokeSuspend is then
 * started with a successful Unit result. Every body follows one pattern. On label 0 it rethrows
 * any failure and does its work. Before each suspending call it stores the next label and returns
 * COROUTINE_SUSPENDED if the call suspended. On resume the label picks where to continue, and an
 * unknown label throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.room

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.compose.runtime.p3_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.w2_2
import bu.e6_2
import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2
import io.reactivex.ObservableSource
import java.io.File
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import l4.b2_2
import l4.j2_2
import l4.u3_2
import l4.y2_2
import rv.k2_2
import rv.m2_2
import rv.x1_2
import x1.i2_2

/**
 * Several coroutine bodies merged into one class: [switchId] selects the body,
 * [label] holds the resume point and [primary] / [secondary] carry the captured values.
 */
class SuspendTaskLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0 on each fresh copy. Each body sets it before a suspending call, and values mean
     * different things in different bodies, so a label is only meaningful together with switchId.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed for the life of the instance; create copies it so the fresh instance runs the same
     * body. Any value above 28 runs the final else body, and create rebuilds it as 29.
     */
    @JvmField
    val switchId: Int

    /**
     * For ids 2, 3, 9, 18 and 21 create puts the invoke argument here. Several bodies (7, 12, 16,
     * 21, 22, 25) also use it to keep a local across a suspension and clear it again when done.
     */
    @JvmField
    var primary: Any? = null

    /**
     * For id 16 create puts the invoke argument here; for every other id it is a value captured at
     * construction.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Used only for id 16: primary and secondary start null, and create fills secondary with the
     * invoke argument right after construction.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        switchId = 16
    }

    /**
     * Arity is always 2 here; used for ids whose bodies need both captured values from the start.
     */
    constructor(primary: Any?, secondary: Any?, completion: Continuation<Any?>?, switchId: Int) : super(2, completion) {
        this.switchId = switchId
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves primary null. create either fills it with the invoke argument (ids 2, 3, 9, 18, 21)
     * or leaves it for the body to use as saved state (ids 7, 12, 22, 25).
     */
    constructor(secondary: Any?, completion: Continuation<Any?>?, switchId: Int) : super(2, completion) {
        this.switchId = switchId
        this.secondary = secondary
    }

    /**
     * Body for id 26. It calls the function in primary with secondary as its String argument, then
     * suspends in g_2.q with 800L. Because the callback runs before that call, it has already run
     * even if the resume at label 1 carries a failure.
     */
    private fun runWithDelay(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                (primary as (String) -> Any?).invoke(secondary as String)
                label = 1
                // label is stored before the call so that a later resume lands in branch 1, which
                // only rethrows failures and then falls through to Unit.
                if (g_2.q(800L, this) == suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Body for id 27. primary is cast to three different types in turn: ns.TextContent, ns.g_2 for
     * the context check and os.d_2 for the request. The request in secondary is only sent after
     * the job check passes.
     */
    private fun collectWhileActive(result: Result<Any?>): Any? {
        val client = primary as ns.TextContent
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // A context with no Job element counts as inactive, so the request is
                // refused with ns.a_2 just as for an inactive job.
                val job = (client as ns.g_2).coroutineContext.get(Job) as Job?
                if (if (job != null) !job.isActive else true) throw ns.a_2()
                val request = secondary as ts.e_2
                label = 1
                // The response is returned unchanged when the call does not suspend; otherwise the
                // value carried by the resume at label 1 is returned instead.
                val response = (client as os.d_2).a(request, this)
                if (response == suspended) return suspended
                return response
            }
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Body for id 28. It first waits on the frame call with a callback built from oq.d_2(11), then
     * looks for a flow on primary and collects it. Label 1 resumes after the frame call; label 2
     * resumes after the collection.
     */
    private fun runAfterFrame(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val frameCallback = oq.d_2(11)
                label = 1
                if (androidx.compose.runtime.d0_2.j(context)
                        .e(androidx.compose.runtime.q1_2(frameCallback), this) == suspended
                ) return suspended
            }
            1 -> result.throwOnFailure()
            2 -> {
                result.throwOnFailure()
                // A resume at label 2 means the collection returned or failed; both end by
                // throwing, either the resumed failure or pu.j_2.
                throw pu.j_2()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both from label 0, when the frame call did not suspend, and from label 1. When
        // k() gives null, the body ends with Unit and nothing is collected.
        val flow = (primary as q2.b_2).k()
        if (flow != null) {
            val collector = `is`.a0_2(secondary as q2.k_2, 5)
            label = 2
            // collecting this flow never completes
            x1_2.k(flow as x1_2, collector, this)
            // COROUTINE_SUSPENDED is returned whatever x1_2.k returned, so this body can only
            // finish through a later resume at label 2.
            return suspended
        }
        return Unit
    }

    /**
     * Builds the instance that actually runs, with label 0 and the same captured values. For ids
     * 2, 3, 9, 18 and 21 the argument value becomes primary, and for 16 it becomes secondary. For
     * every other id value is dropped. An id outside 0..28, such as 30 or -1, comes back with id
     * 29 and runs the final else body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (switchId) {
            0 -> SuspendTaskLambda(primary, secondary, continuation, 0)
            1 -> SuspendTaskLambda(primary, secondary, continuation, 1)
            2 -> SuspendTaskLambda(secondary, continuation, 2).also { it.primary = value }
            3 -> SuspendTaskLambda(secondary, continuation, 3).also { it.primary = value }
            4 -> SuspendTaskLambda(primary, secondary, continuation, 4)
            5 -> SuspendTaskLambda(primary, secondary, continuation, 5)
            6 -> SuspendTaskLambda(primary, secondary, continuation, 6)
            7 -> SuspendTaskLambda(secondary, continuation, 7)
            8 -> SuspendTaskLambda(primary, secondary, continuation, 8)
            9 -> SuspendTaskLambda(secondary, continuation, 9).also { it.primary = value }
            10 -> SuspendTaskLambda(primary, secondary, continuation, 10)
            11 -> SuspendTaskLambda(primary, secondary, continuation, 11)
            12 -> SuspendTaskLambda(secondary, continuation, 12)
            13 -> SuspendTaskLambda(primary, secondary, continuation, 13)
            14 -> SuspendTaskLambda(primary, secondary, continuation, 14)
            15 -> SuspendTaskLambda(primary, secondary, continuation, 15)
            16 -> SuspendTaskLambda(2, continuation).also { it.secondary = value }
            17 -> SuspendTaskLambda(primary, secondary, continuation, 17)
            18 -> SuspendTaskLambda(secondary, continuation, 18).also { it.primary = value }
            19 -> SuspendTaskLambda(primary, secondary, continuation, 19)
            20 -> SuspendTaskLambda(primary, secondary, continuation, 20)
            21 -> SuspendTaskLambda(secondary, continuation, 21).also { it.primary = value }
            22 -> SuspendTaskLambda(secondary, continuation, 22)
            23 -> SuspendTaskLambda(primary, secondary, continuation, 23)
            24 -> SuspendTaskLambda(primary, secondary, continuation, 24)
            25 -> SuspendTaskLambda(secondary, continuation, 25)
            26 -> SuspendTaskLambda(primary, secondary, continuation, 26)
            27 -> SuspendTaskLambda(primary, secondary, continuation, 27)
            28 -> SuspendTaskLambda(primary, secondary, continuation, 28)
            else -> SuspendTaskLambda(primary, secondary, continuation, 29)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Starts the fresh copy synchronously. For ids 0 to 28, apart from 16, 18 and 20, the body's
     * own outcome is passed through: its final value or COROUTINE_SUSPENDED. For 16, 18, 20 and
     * any other id, COROUTINE_SUSPENDED is returned whatever the body gave back. Exceptions from
     * the body still propagate.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val outcome = (create(p1, p2 as Continuation<*>) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
        return when (switchId) {
            // these bodies never complete normally
            16, 18, 20 -> COROUTINE_SUSPENDED
            in 0..28 -> outcome
            else -> COROUTINE_SUSPENDED
        }
    }

    /**
     * Dispatches on switchId. Ids 26 to 28 delegate to the private helpers; all other bodies are
     * inline, each with its own label numbering.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (switchId) {
            0 -> {
                // Once n1_2.b has been called, onFinished runs exactly once on each exit. That
                // covers a failed call, a failed resume, a result that is not a Set, and normal
                // completion. A suspension is not an exit, so it skips onFinished until the
                // resume.
                val onFinished = secondary as () -> Any?
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                } else {
                    // This check sits outside the try blocks, so a failure handed in at label 0
                    // propagates without running onFinished.
                    result.throwOnFailure()
                    try {
                        val tracker = primary as n1_2
                        label = 1
                        value = n1_2.b(tracker, this)
                        if (value == suspended) return suspended
                    } catch (e: Throwable) {
                        onFinished.invoke()
                        throw e
                    }
                }
                try {
                    // The value is only checked to be a Set and is otherwise unused. A
                    // ClassCastException still runs onFinished before it propagates.
                    value as Set<*>
                } catch (e: Throwable) {
                    onFinished.invoke()
                    throw e
                }
                onFinished.invoke()
                return Unit
            }
            1 -> {
                val adapter = primary as androidx.slidingpanelayout.widget.e_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val activity = secondary as Activity
                    // Each step wraps the previous one: aa.l_2 over the tracker and activity, then
                    // rv.y_2.f, rv.y_2.q with tv.o_2.a, a d_2 holding the adapter, and rv.y_2.k.
                    // The collector built from the same adapter receives what comes out of the
                    // end.
                    val tracker = adapter.a as r9.p_2
                    val layoutFlow = rv.y_2.f(aa.l_2(tracker, activity, null, 22))
                    val mainFlow = rv.y_2.q(layoutFlow, tv.o_2.a)
                    val distinctFlow = rv.y_2.k(androidx.slidingpanelayout.widget.d_2(mainFlow, adapter))
                    val collector = androidx.slidingpanelayout.widget.a_2(adapter)
                    label = 1
                    // Unit is returned only after collect finishes; a resume at label 1 goes
                    // straight to Unit.
                    if (distinctFlow.collect(collector, this) == suspended) return suspended
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = primary as ProducerScope<*>
                    val controller = secondary as ba.e_2
                    val listener = ba.d_2(controller, scope)
                    val tracker = controller.a
                    // tracker.c guards the listener set d. add returns false for a listener
                    // already present, and then neither the start-up nor the initial callback
                    // happens.
                    synchronized(tracker.c) {
                        if (tracker.d.add(listener)) {
                            // the first listener starts tracking
                            if (tracker.d.size == 1) {
                                // The state is read and stored in e before c() is called, so the
                                // logged initial state and the first listener's callback both see
                                // this value.
                                tracker.e = tracker.a()
                                androidx.work.v_2.e()
                                    .a(ca.g_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                                tracker.c()
                            }
                            // Every newly added listener gets the current e immediately, not just
                            // the first one.
                            listener.a(tracker.e)
                        }
                    }
                    // The onClose object holds the controller and this listener. c4.f_2.o receives
                    // it together with the scope, and the body returns Unit once that call
                    // completes.
                    val onClose = ba.c_2(0, controller, listener)
                    label = 1
                    if (c4.f_2.o(scope, onClose, this) == suspended) return suspended
                }
                return Unit
            }
            3 -> {
                val scope = primary as ProducerScope<*>?
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The subscriber and the onClose object share this one reference, so whatever
                    // the subscriber stores in it is reachable from onClose.
                    val subscription = AtomicReference<Any?>()
                    val subscriber = e6_2(scope, subscription, 2)
                    (secondary as ObservableSource<Any?>).subscribe(subscriber)
                    val onClose = androidx.compose.foundation.lazy.layout.b0_2(subscription, 23)
                    // primary is cleared before suspending so this instance no longer holds the
                    // scope; the local scope is still passed to c4.f_2.o.
                    primary = null
                    label = 1
                    if (c4.f_2.o(scope, onClose, this) == suspended) return suspended
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val owner = primary as e2.h_2
                    val target = secondary as b_2
                    label = 1
                    // The outcome of wh.g_2.h is not used; after it finishes, directly or through
                    // a resume at label 1, the body returns Unit.
                    if (wh.g_2.h(owner, target, this) == suspended) return suspended
                }
                return Unit
            }
            5 -> {
                val source = secondary as ec.c_2
                val owner = primary as ec.c_2
                val configuration = owner.a
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Steps run in this order. owner.i is set from source. storage is then read
                    // through owner.d(), and owner.j is derived from that storage. Only after that
                    // is source.c called with the same storage.
                    owner.i = configuration.j().a(source)
                    val storage = owner.d()
                    owner.j = configuration.k().a(storage)
                    label = 1
                    if (source.c(storage, this) == suspended) return suspended
                }
                // Returns true rather than Unit, on both the direct path and the resumed path.
                return true
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val owner = primary as androidx.lifecycle.b0_2
                    val state = androidx.lifecycle.s_2.STARTED
                    // The block wraps secondary as fp.d_2. It goes to qh.e_2.r together with the
                    // owner's lifecycle and the state STARTED.
                    val block = aa.l_2(secondary as fp.d_2, null, 9)
                    label = 1
                    val outcome = qh.e_2.r(owner.lifecycle, state, block, this)
                    if (outcome == suspended) return suspended
                }
                return Unit
            }
            7 -> {
                val worker = secondary as g7.o_2
                val pending = worker.d
                val suspended = COROUTINE_SUSPENDED
                var action: ((Any?, Any?) -> Any?)? = null
                var element: Any? = null
                // Marks the position in the loop: 0 receives, 1 handles the element, 2 counts
                // down. A resume at label 1 or 2 re-enters at step 1 or 2.
                var step: Int
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        step = 2
                    } else {
                        action = primary as (Any?, Any?) -> Any?
                        result.throwOnFailure()
                        element = result.getOrNull()
                        step = 1
                    }
                } else {
                    result.throwOnFailure()
                    // Starting with no pending work is a precondition failure: a count of 0 or
                    // less throws before anything is received.
                    if (pending.get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                    step = 0
                }
                // receive an element, handle it, and go on while work is pending
                while (true) {
                    when (step) {
                        0 -> {
                            r0_2.y(worker.a)
                            action = worker.b as (Any?, Any?) -> Any?
                            val channel = worker.c
                            // action is kept in primary so that it survives the suspension in
                            // channel.t. On resume at label 1 it is read back, and the received
                            // element is the resumed value.
                            primary = action
                            label = 1
                            element = channel.t(this)
                            if (element == suspended) return suspended
                            step = 1
                        }
                        1 -> {
                            // primary is cleared before the action runs, so the instance does not
                            // hold the action while that call is suspended.
                            primary = null
                            label = 2
                            if (action!!.invoke(element, this) == suspended) return suspended
                            step = 2
                        }
                        else -> {
                            // Each handled element decrements pending, and the body ends only when
                            // the count reaches exactly 0. Example: with pending at 2, two
                            // elements are received and handled, and the second decrement returns
                            // 0, so the body ends with Unit.
                            if (pending.decrementAndGet() == 0) return Unit
                            step = 0
                        }
                    }
                }
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val owner = primary as e4.f0_2
                    val target = secondary as s2.z0_2
                    // The handler wraps the target with h2.t_2. It is placed into a v0_2 together
                    // with the owner and i2_2.a, and that v0_2 is handed to r0_2.r.
                    val handler = h2.t_2(target, 1)
                    label = 1
                    val outcome = r0_2.r(androidx.lifecycle.v0_2(owner, i2_2.a, null, null, handler, null, 5), this)
                    if (outcome == suspended) return suspended
                }
                return Unit
            }
            9 -> {
                val pipeline = secondary as hc.b_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Nothing happens unless r0_2.C accepts the scope, pipeline.i is true and j is
                    // false. j is set before the wait and cleared after sending, so a body started
                    // meanwhile sees true and returns at once.
                    if (!r0_2.C(primary as CoroutineScope) || !pipeline.i || pipeline.j) {
                        return Unit
                    }
                    pipeline.j = true
                    // The wait length passed to g_2.q comes from pipeline.a.a.e().
                    val interval = pipeline.a.a.e()
                    label = 1
                    if (g_2.q(interval, this) == suspended) return suspended
                }
                // Runs after the wait, whether it finished directly or through a resume at label
                // 1. A FLUSH item goes to pipeline.g.f, then the guard is released.
                pipeline.g.f(hc.i(hc.j_2.FLUSH, null))
                pipeline.j = false
                return Unit
            }
            10 -> {
                val model = primary as `is`.g0_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // c4.f_2.B is given k1_2.a(model) and an f0_2 over the model before collection
                    // of model.z starts. The collector built from the Context in secondary handles
                    // what arrives.
                    c4.f_2.B(androidx.lifecycle.k1_2.a(model), null, `is`.f0_2(model, null, 1), 3)
                    val events = model.z
                    val collector = `is`.a0_2(secondary as Context, 0)
                    label = 1
                    if (events.collect(collector, this) == suspended) return suspended
                }
                return Unit
            }
            11 -> {
                val model = primary as `is`.g0_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Three sources are combined. model.h passes through rv.w_2, seeded with
                    // rv.s_2(0), then through sv.r_2. model.j is the second source, and the flow
                    // in secondary is the third.
                    val firstState: m2_2 = model.h
                    val initial = rv.s_2(0)
                    val withInitial = rv.w_2(initial, firstState, null)
                    val firstFlow = sv.r_2(withInitial)
                    val secondState: m2_2 = model.j
                    val thirdFlow = secondary as rv.m_2
                    val combiner = `is`.d0_2(4, null)
                    val flows = arrayOf<rv.m_2>(firstFlow, secondState, thirdFlow)
                    // The combiner d0_2(4) merges the three. The result passes through sv.j_2 with
                    // a block around e0_2(model), and a0_2(model, 1) collects it.
                    val combined = rv.o1_2(flows, combiner)
                    val transform = `is`.e0_2(model, null, 0)
                    val block = ks.a_2(transform, null)
                    val latest: sv.f_2 = sv.j_2(block, combined)
                    val collector = `is`.a0_2(model, 1)
                    label = 1
                    if (latest.collect(collector, this) == suspended) return suspended
                }
                return Unit
            }
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                val state: m2_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = primary as m2_2
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val model = secondary as `is`.g0_2
                    state = model.w
                    val io = wv.c_2.b
                    val block = `is`.h0_2(model, null, 1)
                    // state is saved in primary so it can be read back after c4.f_2.S resumes. The
                    // value produced, whether direct or resumed, is then passed to state.j.
                    primary = state
                    label = 1
                    value = c4.f_2.S(io, block, this)
                    if (value == suspended) return suspended
                }
                state.j(value)
                return Unit
            }
            13 -> {
                val model = primary as `is`.g0_2
                val events = model.y
                val busy = model.q
                val suspended = COROUTINE_SUSPENDED
                // Label 1 resumes after the export call, 2 after sending the success event, and 3
                // after sending the failure event. Only label 0 checks the result here; the others
                // check it inside the try blocks below.
                when (label) {
                    0 -> result.throwOnFailure()
                    1, 2, 3 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The outer try makes busy.k(null, false) run on every exit from here, normal or
                // thrown. The inner try turns a failure in the export or in sending the success
                // event into a failure event.
                try {
                    if (label == 3) {
                        result.throwOnFailure()
                    } else {
                        try {
                            if (label == 2) {
                                // A failure while sending the success event lands in the inner
                                // catch, so it is reported as an export failure event.
                                result.throwOnFailure()
                            } else {
                                val exported: Any?
                                if (label == 1) {
                                    result.throwOnFailure()
                                    exported = result.getOrNull()
                                } else {
                                    val io = wv.c_2.b
                                    val block = e_2(secondary as gs.d_2, null, 2)
                                    label = 1
                                    exported = c4.f_2.S(io, block, this)
                                    if (exported == suspended) return suspended
                                }
                                val file = exported as File
                                val success = `is`.l0(file)
                                label = 2
                                if (events.c(success, this) == suspended) return suspended
                            }
                        } catch (e: Throwable) {
                            // Built from e.message. A throwable with no message gives the text
                            // "Export failed: null".
                            val failure = `is`.k0_2("Export failed: " + e.message)
                            label = 3
                            // A failure here, or one resumed at label 3, is not caught again; it
                            // passes through the outer handler, which resets busy and rethrows.
                            if (events.c(failure, this) == suspended) return suspended
                        }
                    }
                } catch (e: Throwable) {
                    busy.k(null, false)
                    throw e
                }
                busy.k(null, false)
                return Unit
            }
            14 -> {
                val host = primary as jc.a_2
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val interceptor: ic.i = host.f
                    val incoming = secondary as gc.a_2
                    label = 1
                    // The interceptor may return null. Only a non-null event is forwarded to
                    // host.e.a, so null drops the incoming event.
                    value = interceptor.a(incoming, this)
                    if (value == suspended) return suspended
                }
                val event = value as gc.a_2?
                if (event != null) {
                    host.e.a(event)
                }
                return Unit
            }
            15 -> {
                val messages = secondary as ArrayList<Message>
                val client = primary as jm.n0_2
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    label = 1
                    value = km.c_2.a.b(this)
                    if (value == suspended) return suspended
                }
                // Only the map's values are read; an empty map logs once and sends nothing.
                val subscribers = value as Map<*, *>
                if (subscribers.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    for (subscriber in subscribers.values) {
                        // The first subscriber whose a.a() is true triggers the send and ends the
                        // body. Later subscribers are not checked, and if none is true the
                        // disabled message is logged.
                        if ((subscriber as mk.j_2).a.a()) {
                            // send the latest foreground and background messages in time order
                            val latest = listOf(jm.n0_2.a(client, messages, 2), jm.n0_2.a(client, messages, 1))
                                .filterNotNull()
                            // Null results were filtered out, so zero, one or two messages are
                            // sent, ordered by jm.o0_2.
                            for (message in latest.sortedWith(jm.o0_2())) {
                                // When a messenger is present, each message is sent through it. A
                                // RemoteException is logged and the message goes to
                                // client.b(message). Without a messenger, the message goes to
                                // client.b(message) directly.
                                if (client.b != null) {
                                    try {
                                        Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                        val messenger: Messenger? = client.b
                                        messenger?.send(message)
                                        continue
                                    } catch (e: RemoteException) {
                                        Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                        client.b(message)
                                        continue
                                    }
                                }
                                client.b(message)
                            }
                            return Unit
                        }
                    }
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return Unit
            }
            16 -> {
                val collector = secondary as rv.n_2
                val suspended = COROUTINE_SUSPENDED
                var now: Instant? = null
                var step: Int
                // Label 1 resumes after emitting a value and goes on to wait for the next second.
                // Label 3 resumes after emitting null, with now restored from primary, and goes on
                // to the elapsed-time wait. Labels 2 and 4 resume after a wait and start over at
                // step 0.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        step = 0
                    }
                    1 -> {
                        result.throwOnFailure()
                        step = 2
                    }
                    2 -> {
                        result.throwOnFailure()
                        step = 0
                    }
                    3 -> {
                        now = primary as Instant
                        result.throwOnFailure()
                        step = 1
                    }
                    4 -> {
                        result.throwOnFailure()
                        step = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    when (step) {
                        0 -> {
                            now = gp.d_2.a()
                            // When kp.f_2.f accepts now, a value built from kp.f_2.n(now) is
                            // emitted. Otherwise null is emitted, and the following wait is
                            // computed from now.
                            if (kp.f_2.f(now)) {
                                val millis = kp.f_2.n(now)
                                val remaining = mv.c_2(millis)
                                secondary = collector
                                primary = null
                                label = 1
                                if (collector.emit(remaining, this) == suspended) return suspended
                                step = 2
                                continue
                            }
                            secondary = collector
                            // now is kept in primary because step 1 needs it after the emit
                            // resumes at label 3. The other paths clear primary.
                            primary = now
                            label = 3
                            if (collector.emit(null, this) == suspended) return suspended
                            step = 1
                        }
                        1 -> {
                            // wait the elapsed time, at most one minute
                            var elapsed = gp.b_2.c().toEpochMilli() - now!!.toEpochMilli()
                            var wait = 60000L
                            if (elapsed > 0L) {
                                if (elapsed > 60000L) {
                                    elapsed = 60000L
                                }
                                wait = elapsed
                            }
                            val pause = td.a_2.h0(wait, mv.e_2.MILLISECONDS)
                            secondary = collector
                            primary = null
                            label = 4
                            if (g_2.r(pause, this) == suspended) return suspended
                            step = 0
                        }
                        else -> {
                            // wait until the next full second
                            val pause = td.a_2.h0(1000L - System.currentTimeMillis() % 1000L, mv.e_2.MILLISECONDS)
                            secondary = collector
                            primary = null
                            label = 2
                            if (g_2.r(pause, this) == suspended) return suspended
                            step = 0
                        }
                    }
                }
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    // Both the direct path and a resume at label 1 go on to the calls below once
                    // g_2.q with 200L has completed.
                    if (g_2.q(200L, this) == suspended) return suspended
                }
                androidx.compose.ui.focus.d_2.b(primary as androidx.compose.ui.focus.d_2)
                // secondary is declared as y2_2 but called as l4.s1_2; a null value skips that
                // call.
                val controller = secondary as y2_2?
                if (controller != null) {
                    (controller as l4.s1_2).b()
                }
                return Unit
            }
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val session = primary as b2_2
                    val owner = secondary as l4.n0_2
                    // session is kept in primary across the suspension.
                    primary = session
                    label = 1
                    // The wrapper is built from uu.h_2.b(this), and s() is called on it. e4.h0_2
                    // holding session and owner is registered with g() before r() decides whether
                    // the body suspends.
                    val continuation = ov.k_2(uu.h_2.b(this), 1)
                    continuation.s()
                    val holder = owner.b
                    val request = holder.a
                    // request.a() runs first. A v0_2 over holder and request is then stored in
                    // holder.b, all before the e4.h0_2 is registered.
                    request.a()
                    holder.b.set(a5.v0_2(holder, request))
                    continuation.g(e4.h0_2(6, session, owner))
                    val outcome = continuation.r()
                    if (outcome == suspended) return suspended
                }
                // Any path that gets this far ends by throwing; invoke returns COROUTINE_SUSPENDED
                // for this id either way.
                throw pu.j_2()
            }
            19 -> {
                val recomposer = primary as u2_2
                val view = secondary as View
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> result.throwOnFailure()
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 1) {
                        result.throwOnFailure()
                    } else {
                        label = 1
                        // Waits on recomposer.t through rv.y_2.m with a w2_2 built with null;
                        // label 1 resumes here.
                        val outcome = rv.y_2.m(recomposer.t, w2_2(2, null, 0), this)
                        if (outcome == suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // The view's composition-context tag is cleared on both normal and thrown
                    // exits, but only while u3_2.b(view) still returns this recomposer. A tag that
                    // now points elsewhere is left alone.
                    if (u3_2.b(view) == recomposer) {
                        view.setTag(k3.y_2.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (u3_2.b(view) == recomposer) {
                    view.setTag(k3.y_2.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow: rv.m_2 = primary as k2_2
                    val collector = `is`.a0_2(secondary as j2_2, 3)
                    label = 1
                    if (flow.collect(collector, this) == suspended) return suspended
                }
                // Collection returning, directly or through a resume at label 1, ends in a throw.
                throw pu.j_2()
            }
            21 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                var step: Int
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = primary as CoroutineScope
                    result.throwOnFailure()
                    step = 1
                } else {
                    result.throwOnFailure()
                    scope = primary as CoroutineScope
                    step = 0
                }
                // after every frame, update the layout when its position on screen changed
                while (true) {
                    // Step 1 runs after a frame call. getLocationOnScreen writes into the same
                    // array that held the old position, so A always keeps the newest one. Example:
                    // stored (10, 20) and new (10, 25) differ, so layout.l() runs.
                    if (step != 0) {
                        val layout = secondary as l5.d0_2
                        val location = layout.A
                        val x = location[0]
                        val y = location[1]
                        layout.l.getLocationOnScreen(location)
                        if (x == location[0] && y == location[1]) {
                            step = 0
                            continue
                        }
                        layout.l()
                        step = 0
                        continue
                    }
                    // Checked before every frame; when r0_2.C rejects the scope, the loop ends
                    // with Unit.
                    if (!r0_2.C(scope)) {
                        return Unit
                    }
                    val frameAction = l5.d_2.c
                    primary = scope
                    label = 1
                    // If the context holds an l4.b1_2.d element, the body throws
                    // ClassCastException instead of suspending, even though label is already 1.
                    if (context.get(l4.b1_2.d) != null) {
                        throw ClassCastException()
                    }
                    if (androidx.compose.runtime.d0_2.j(context).e(frameAction, this) == suspended) return suspended
                    step = 1
                }
            }
            22 -> {
                var painter = secondary as la.g_2
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    painter = primary as la.g_2
                    result.throwOnFailure()
                    outcome = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // The loader and the request are read from painter.s and painter.r. The
                    // rebuilt request gets its d from la.j_2(painter), and M, N and O are cleared.
                    val loader = (painter.s as s3_2).value as ja.i
                    val request = (painter.r as s3_2).value as ua.i
                    val builder = ua.i.a(request)
                    builder.d = la.j_2(painter)
                    builder.M = null
                    builder.N = null
                    builder.O = null
                    val defined = request.L
                    // Values missing from request.L are filled in. When b is null, K comes from
                    // la.n_2(painter). When c is null, L is FIT if painter.n is i4.m_2.c or
                    // i4.m_2.f and FILL for any other value. When i is not EXACT, j is forced to
                    // INEXACT.
                    if (defined.b == null) {
                        builder.K = la.n_2(painter)
                        builder.M = null
                        builder.N = null
                        builder.O = null
                    }
                    if (defined.c == null) {
                        val scale = painter.n
                        builder.L = if (scale == i4.m_2.c || scale == i4.m_2.f) va.g_2.FIT else va.g_2.FILL
                    }
                    if (defined.i != va.d_2.EXACT) {
                        builder.j = va.d_2.INEXACT
                    }
                    val updated = builder.a()
                    // painter is saved in primary because it is needed again after r0_2.r resumes.
                    primary = painter
                    label = 1
                    val imageLoader = loader as ja.j_2
                    outcome = r0_2.r(aa.l_2(updated, imageLoader, null, 11), this)
                    if (outcome == suspended) return suspended
                }
                val imageResult = outcome as ua.k_2
                // A ua.s_2 result maps to c_2 with the converted image. A ua.f_2 maps to a_2, with
                // the converted drawable or null when there is none. Any other result type throws
                // pu.p_2.
                if (imageResult is ua.s_2) {
                    return la.g_2.b_2.c_2(painter.j(imageResult.a), imageResult)
                }
                if (imageResult !is ua.f_2) {
                    throw pu.p_2()
                }
                val drawable: Drawable? = imageResult.a
                return la.g_2.b_2.a_2(if (drawable != null) painter.j(drawable) else null, imageResult)
            }
            23 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    if (g_2.q(30000L, this) == suspended) return suspended
                }
                // Runs after the 30000L wait. Events go to target.a.a in list order, and an empty
                // list forwards nothing.
                val events = primary as List<gc.a_2>
                val target = secondary as lc.s_2
                for (event in events) {
                    target.a.a(event)
                }
                return Unit
            }
            24 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    if (g_2.q(30000L, this) == suspended) return suspended
                }
                // Same forwarding as id 23, with the events held in an ArrayList.
                val events = primary as ArrayList<gc.a_2>
                val target = secondary as lc.s_2
                for (event in events) {
                    target.a.a(event)
                }
                return Unit
            }
            25 -> {
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                val store: lm.j_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    store = primary as lm.j_2
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    store = secondary as lm.j_2
                    val data = store.a.data
                    // store is saved in primary so it can be read back after rv.y_2.n resumes on
                    // store.a.data.
                    primary = store
                    label = 1
                    value = rv.y_2.n(data, this)
                    if (value == suspended) return suspended
                }
                val preferences = value as j7.e_2
                // The preferences' map is copied into a mutable map. The copy is wrapped in j7.b_2
                // with true and passed with the store to lm.j_2.a.
                lm.j_2.a(store, j7.b_2(preferences.a().toMutableMap(), true))
                return Unit
            }
            26 -> return runWithDelay(result)
            27 -> return collectWhileActive(result)
            28 -> return runAfterFrame(result)
            else -> {
                // Label 1 resumes after the job wait and label 2 after g_2.f. Labels 3 and 4
                // resume after the two waits of the loop.
                val cursorState = secondary as q2.f_2
                val suspended = COROUTINE_SUSPENDED
                val resumedAt = label
                var step: Int
                // Labels 0 and 1 share this setup. Label 0 first waits on the job in primary, if
                // one was given, and label 1 is the resume from that wait; a null job skips the
                // wait.
                if (resumedAt == 0 || resumedAt == 1) {
                    result.throwOnFailure()
                    if (resumedAt == 0) {
                        val job = primary as Job?
                        if (job != null) {
                            label = 1
                            if (gd.d_2.n(job, this) == suspended) return suspended
                        }
                    }
                    try {
                        (cursorState.c as p3_2).i(1.0f)
                        // When cursorState.a is false, the body stays in g_2.f and never reaches
                        // the loop. A resume at label 2 throws pu.j_2.
                        if (!cursorState.a) {
                            label = 2
                            // suspends for good
                            g_2.f(this)
                            return suspended
                        }
                        step = 0
                    } catch (e: Throwable) {
                        (cursorState.c as p3_2).i(0.0f)
                        throw e
                    }
                } else {
                    if (resumedAt != 2 && resumedAt != 3 && resumedAt != 4) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.throwOnFailure()
                        if (resumedAt == 2) {
                            throw pu.j_2()
                        }
                        // Example: a resume at label 3 continues at step 1, which sets 0.0 and
                        // then waits. A resume at label 4 continues at step 2, which sets 1.0.
                        step = if (resumedAt == 3) 1 else 2
                    } catch (e: Throwable) {
                        (cursorState.c as p3_2).i(0.0f)
                        throw e
                    }
                }
                // blink: hidden and shown every 500 ms until cancelled
                try {
                    // Step 0 suspends at label 3, step 1 sets 0.0 and suspends at label 4, and
                    // step 2 sets 1.0 and starts over. The loop has no normal exit, only a thrown
                    // one.
                    while (true) {
                        when (step) {
                            0 -> {
                                label = 3
                                if (g_2.q(500L, this) == suspended) return suspended
                                step = 1
                            }
                            1 -> {
                                (cursorState.c as p3_2).i(0.0f)
                                label = 4
                                if (g_2.q(500L, this) == suspended) return suspended
                                step = 2
                            }
                            else -> {
                                (cursorState.c as p3_2).i(1.0f)
                                step = 0
                            }
                        }
                    }
                } catch (e: Throwable) {
                    (cursorState.c as p3_2).i(0.0f)
                    throw e
                }
            }
        }
    }
}
