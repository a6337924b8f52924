/*
 * Runs many unrelated two-argument suspend lambdas through one SuspendLambda subclass, with siteId
 * choosing the body that create, invoke and invokeSuspend follow. Calling an instance as a
 * function goes through create, which builds a fresh instance with the same siteId and arg, and
 * then starts that copy's invokeSuspend with a successful Unit result. Each body is a state
 * machine keyed on label. It stores the next label before any call that may return
 * COROUTINE_SUSPENDED, and the coroutine machinery re-enters invokeSuspend with that call's
 * outcome, so setting the label late would make a resume re-run the start. Values needed after a
 * resume are parked in receiver, the one mutable object slot kept across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine.actions

import app.coroutine.actions.e_2
import android.app.Activity
import android.os.Message
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x2_2
import androidx.compose.runtime.z2_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.lowered.w0_2
import androidx.room.p1_2
import b4.g0_2
import b4.i0_2
import bv.k1_2
import kotlinx.coroutines.Job
import com.brilabex.garvivo.android.utils.CoroutineHelpers
import com.brilabex.garvivo.android.utils.ProducerObserver
import d7.o_2
import ev.e2_2
import ev.r1_2
import ev.t_2
import session.m0_2
import fv.b0_2
import fv.z_2
import hc.s_2
import i4.b1_2
import i4.b2_2
import i4.j2_2
import i4.n0_2
import i4.s1_2
import i4.t2_2
import i4.u3_2
import i4.y2_2
import i5.d0_2
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import n9.p_2
import q2.a1_2
import app.scroll.m2_2
import x4.p0_2
import zs.u_2
import kotlinx.coroutines.CoroutineScope

/**
 * Body shared by several two-argument suspend lambdas; [siteId] selects which one runs.
 */
internal class SuspendLambdaDispatch(
    var receiver: Any?,
    val arg: Any?,
    completion: Continuation<Any?>?,
    val siteId: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Resume point of the state machine: 0 on first entry, then whatever the running body stored
     * before its last suspension. A value a body does not handle makes it throw
     * IllegalStateException. Sites 8 and 26 use labels up to 2, site 27 up to 4, and every other
     * body uses only 0 and 1.
     */
    var label = 0

    /**
     * Leaves receiver null. create uses it for sites that either fill receiver immediately
     * afterwards or, like 8, 18 and 21, only write receiver before reading it.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, siteId: Int) : this(null, arg, completion, siteId)

    /**
     * Builds the instance that actually runs: invoke passes the lambda's first argument as value
     * and the continuation to resume when the body finishes. Every branch copies arg and siteId,
     * so a template instance can be invoked repeatedly while its own label and receiver stay
     * untouched.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        // All other sites copy the template's receiver as is, so it must already be set on the
        // template. The cast to Continuation<Unit> only meets the override signature; every branch
        // builds a SuspendLambdaDispatch, which invoke relies on when it casts back.
        return when (siteId) {
            // For these sites the first invocation argument becomes receiver, for example the
            // ProducerScope in site 6 or the CoroutineScope in site 25, and the template's
            // receiver is dropped.
            6, 9, 10, 14, 15, 17, 22, 25 -> {
                // These lambdas keep their first argument as the receiver.
                val created = SuspendLambdaDispatch(arg, next, siteId)
                created.receiver = value
                created
            }
            // These bodies start with a null receiver because they use it only to park a value
            // across a suspension.
            8, 18, 21 -> SuspendLambdaDispatch(arg, next, siteId)
            else -> SuspendLambdaDispatch(receiver, arg, next, siteId)
        } as Continuation<Unit>
    }

    /**
     * Entry point when the lambda is called as a function. p2 must be the caller's continuation,
     * and the return is either the body's final value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance per call gives each run its own label and receiver, so repeated or
        // concurrent calls do not interfere.
        val next = create(p1, p2 as Continuation<*>) as SuspendLambdaDispatch
        return when (siteId) {
            // These bodies never complete normally.
            10, 22, 24, 27, 28 -> {
                // The body's return value is discarded and COROUTINE_SUSPENDED is returned in its
                // place, so the caller never takes an inline result from these sites.
                next.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> next.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Called first from invoke with Result.success(Unit), and later by the coroutine machinery
     * with the outcome of the call that suspended. Each branch unwraps result with getOrThrow, so
     * a failed resumption rethrows at the point where the body was suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (siteId) {
            // Stores the results of configuration.j().a(target) and configuration.k().a(details)
            // into owner.i and owner.j, then calls target.c with the same details.
            0 -> {
                val target = arg as e_2
                val owner = receiver as e_2
                val configuration = owner.a
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        owner.i = configuration.j().a(target)
                        val details = owner.d()
                        owner.j = configuration.k().a(details)
                        label = 1
                        // details is computed once, so the value handed to k() and the value
                        // passed to target.c are the same object.
                        if (target.c(details, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns true whether target.c completed inline or after a resume; the result of
                // target.c itself is ignored.
                return true
            }
            // Runs p1_2.b on the receiver and calls onFinished exactly once on every path: a
            // synchronous throw, a failed resume, a non-Set value, or success.
            1 -> {
                val onFinished = arg as () -> Any?
                var value: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val database = receiver as p1_2
                            label = 1
                            // label is set inside the try, so an exception thrown synchronously by
                            // p1_2.b also reaches the catch that runs onFinished.
                            value = p1_2.b(database, this)
                            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            onFinished()
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            value = result.getOrThrow()
                        } catch (e: Throwable) {
                            onFinished()
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // The cast is the only use of the value. A non-Set result counts as a failure
                    // and still runs onFinished before it is rethrown.
                    value as Set<*>
                } catch (e: Throwable) {
                    onFinished()
                    throw e
                }
                // Success path: onFinished runs after the check, and the lambda returns Unit.
                onFinished()
                return Unit
            }
            // Builds a flow from tracker and activity with a3_2, passes it with Dispatchers.Main
            // to t_2.q, wraps it with observer through d_2 and t_2.k, and collects it with an a_2
            // collector built on the same observer.
            2 -> {
                val observer = receiver as androidx.slidingpanelayout.widget.e_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val tracker = observer.a as p_2
                        val activity = arg as Activity
                        val layoutInfo = t_2.f(a3_2(tracker, activity, null, 20))
                        val onMain = t_2.q(layoutInfo, Dispatchers.Main)
                        val features = t_2.k(androidx.slidingpanelayout.widget.d_2(onMain, observer))
                        val collector = androidx.slidingpanelayout.widget.a_2(observer)
                        label = 1
                        if (features.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after collect returns, inline or through a resume.
                return Unit
            }
            // Refuses to start unless the engine's coroutine context holds an active k1_2.a entry;
            // a missing or inactive entry throws an `as`.a_2 before any request is sent.
            3 -> {
                val engine = receiver as `as`.e_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The same engine object is cast to both `as`.g_2 and bs.e_2, so it must
                        // implement both types.
                        val job = (engine as `as`.g_2).coroutineContext.get(k1_2.a) as Job?
                        if (job == null || !job.isActive) {
                            throw `as`.a_2(null, 1, null)
                        }
                        val request = arg as gs.e_2
                        label = 1
                        // The call's result is returned directly, whether a value or
                        // COROUTINE_SUSPENDED; on resume, label 1 hands back the resumed value
                        // unchanged.
                        return (engine as bs.e_2).a(request, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // After cj.a_2.o is called with 200L, runs the d_2.b helper on the receiver, then
            // calls b() on the controller only when arg is non-null.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (cj.a_2.o(200L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                androidx.compose.ui.focus.d_2.b(receiver as androidx.compose.ui.focus.d_2)
                val controller = arg as y2_2?
                if (controller != null) {
                    (controller as s1_2).b()
                }
                return Unit
            }
            // Passes holder and source to a single helper and returns Unit once it completes.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val holder = receiver as c2.h_2
                        val source = arg as androidx.room.b_2
                        label = 1
                        if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2.g(
                                holder, source, this
                            ) === COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Bridges a subscription into the producer scope. The observer gets the scope and a
            // shared AtomicReference, and the close action built on the same reference is handed
            // to m0.o_2.g with the scope.
            6 -> {
                val scope = receiver as ProducerScope<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The one reference is shared by the observer and the close action, so
                        // whatever the observer stores there is what the close action gets.
                        val disposable = AtomicReference<Any>()
                        val observer = ProducerObserver(scope, disposable, 0)
                        (arg as u_2).subscribe(observer)
                        val onClose =
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2(
                                disposable, 2
                            )
                        // receiver is cleared before suspending so the instance does not hold the
                        // scope while it waits; this body never reads receiver after resuming.
                        receiver = null
                        label = 1
                        if (m0.o_2.g(scope, onClose, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls the receiver function with the string arg first, then passes 800L to cj.a_2.o,
            // so the call has already happened even if that later step is cancelled.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        (receiver as (String) -> Any?).invoke(arg as String)
                        label = 1
                        if (cj.a_2.o(800L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Handles messages while the counter in actor.d stays above zero. Each turn checks
            // actor.a with ensureActive, takes a message from queue.d, hands it to actor.b, then
            // decrements the counter and stops when it reaches zero.
            8 -> {
                val actor = arg as o_2
                val remaining = actor.d
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A count of zero or less at the start is a precondition failure. Without
                        // concurrent increments, a count of 3 lets exactly three messages through:
                        // 3 to 2, 2 to 1, then 1 to 0 ends the body.
                        if (remaining.get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1 -> {
                        // Resumed after queue.d suspended: receiver holds the consumer saved
                        // before that suspension, and the resumed result is the message.
                        val consumer = receiver as (Any?, Any?) -> Any?
                        val message = result.getOrThrow()
                        // Cleared before the consumer runs so the instance does not keep the
                        // consumer while it is suspended inside it.
                        receiver = null
                        label = 2
                        if (consumer(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // After a message is handled the count drops by one; reaching zero ends
                        // the body, and any other value falls into the loop below for the next
                        // message.
                        if (remaining.decrementAndGet() == 0) return Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        // Resumed after the consumer suspended, so the message has already been
                        // delivered and only the decrement remains.
                        if (remaining.decrementAndGet() == 0) return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Handles queued messages until none are left.
                do {
                    // Checked on every turn, so when actor.a is cancelled this throws before
                    // another message is taken.
                    CoroutineHelpers.ensureActive(actor.a)
                    // The consumer and queue are re-read from actor on each turn, not cached
                    // across turns.
                    val consumer = actor.b
                    val queue = actor.c
                    // Parked in receiver because queue.d may suspend, and the label 1 branch needs
                    // the consumer to deliver the message on resume.
                    receiver = consumer
                    label = 1
                    val message = queue.d(this)
                    if (message === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    receiver = null
                    label = 2
                    // label 2 means a resume after this call only decrements and does not deliver
                    // the message a second time.
                    if (consumer.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }
            // Keeps at most one FLUSH pending. It returns early when the scope is inactive,
            // pipeline.i is false, or pipeline.j is already true. Otherwise it sets pipeline.j,
            // passes the value from pipeline.a.a.e() to cj.a_2.o, hands a FLUSH to pipeline.g.i,
            // and clears pipeline.j.
            9 -> {
                val pipeline = arg as dc.b_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!CoroutineHelpers.isActive(receiver as CoroutineScope) || !pipeline.i || pipeline.j) {
                            return Unit
                        }
                        // Set before suspending, so another run of this lambda during the pause
                        // sees j as true and returns without queuing a second FLUSH.
                        pipeline.j = true
                        val interval = pipeline.a.a.e()
                        label = 1
                        if (cj.a_2.o(interval, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                pipeline.g.i(dc.i(dc.j_2.FLUSH, null))
                // Reset after the FLUSH is handed over, which lets the next run schedule again.
                pipeline.j = false
                return Unit
            }
            // Collects source through an ev.d0_2 wrapper built on a fresh ObjectRef and the
            // downstream collector, and never completes normally.
            10 -> {
                when (label) {
                    0 -> result.getOrThrow()
                    1 -> {
                        result.getOrThrow()
                        // A resume at label 1 means the collection finished; this body treats that
                        // as impossible and throws KotlinNothingValueException.
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val collector = receiver as ev.o_2
                // A new ObjectRef for each run, so separate collections never share what the
                // wrapper stores in it.
                val previous = Ref.ObjectRef<Any?>()
                val source: r1_2 = arg as b0_2
                val distinct = ev.d0_2(previous, collector)
                label = 1
                // The return value of collect is ignored, and COROUTINE_SUSPENDED is returned
                // unconditionally.
                source.collect(distinct, this)
                return COROUTINE_SUSPENDED
            }
            // Runs a w0_2 block built from node, m2_2.a and an f2.t_2 wrapper of state through
            // CoroutineHelpers.withScope, and returns Unit after it.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val node = receiver as g0_2
                        val state = arg as a1_2
                        val block = f2.t_2(state, 1)
                        label = 1
                        val context = m2_2.a
                        val outcome = CoroutineHelpers.withScope(w0_2(node, context, null, null, block, null, 5), this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Passes the event through the a method of destination.f. A null outcome drops the
            // event; otherwise the returned event, which may differ from the original, goes to
            // destination.e.a.
            12 -> {
                val destination = receiver as fc.a_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interceptor = destination.f
                        val event = arg as cc.a_2
                        label = 1
                        value = interceptor.a(event, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val intercepted = value as cc.a_2?
                if (intercepted != null) {
                    destination.e.a(intercepted)
                }
                return Unit
            }
            // Sends queued lifecycle Messages only when at least one value in the map from
            // gm.c_2.a.b reports true from its a.a(). An empty map, or a map where every value
            // reports false, only logs and returns Unit.
            13 -> {
                val messages = arg as ArrayList<Message>
                val client = receiver as m0_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        value = gm.c_2.a.b(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val subscribers = value as Map<*, *>
                if (subscribers.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else if (subscribers.values.any { (it as ik.j_2).a.a() }) {
                    // At most two messages are chosen, from m0_2.a with 2 and with 1.
                    // listOfNotNull drops null results, and the rest are sent in the order given
                    // by fm.n0_2.
                    val pending = listOfNotNull(m0_2.a(client, messages, 2), m0_2.a(client, messages, 1))
                    for (message in pending.sortedWith(fm.n0_2())) {
                        // client.b is checked for each message. When it is null, or when send
                        // throws RemoteException, the message is passed to client.b(message)
                        // instead.
                        if (client.b != null) {
                            try {
                                Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                                client.b?.send(message)
                            } catch (e: RemoteException) {
                                Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                                client.b(message)
                            }
                        } else {
                            client.b(message)
                        }
                    }
                    return Unit
                } else {
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return Unit
            }
            // Hands the producer scope from the first invocation argument to flow.e and finishes
            // when that call completes.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as ProducerScope<Any?>
                        val flow = arg as fv.e_2
                        label = 1
                        if (flow.e(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs flow.i with the downstream collector taken from the first invocation argument.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as ev.o_2
                        val flow = arg as fv.f_2
                        label = 1
                        if (flow.i(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the template's receiver flow into the collector given as arg; unlike site
            // 15, the flow is fixed when the template is built.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = receiver as ev.n_2
                        val collector = arg as z_2
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Emits the first invocation argument, which create stored as receiver, into the
            // collector in arg; a null item is emitted as is.
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val item = receiver
                        val collector = arg as ev.o_2
                        label = 1
                        if (collector.emit(item, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Rebuilds the painter's current request with painter-specific settings, executes it
            // through the image loader inside withScope, and maps the outcome: qa.s_2 becomes a
            // b_2.c_2 state, and qa.f_2 becomes a b_2.a_2 state whose optional a is passed through
            // painter.j.
            18 -> {
                var painter = arg as ha.g_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Both values are read from w3_2 state holders once, at the start of the
                        // run; later changes do not reach this request.
                        val imageLoader = (painter.s as w3_2).value as fa.i
                        val request = (painter.r as w3_2).value as qa.i
                        val builder = qa.i.a(request)
                        // M, N and O are cleared up front and again when b is unset, so they are
                        // always null in the rebuilt request.
                        builder.d = ha.i(painter)
                        builder.M = null
                        builder.N = null
                        builder.O = null
                        val defined = request.L
                        // Only fields the original request left open are overridden (a null b, a
                        // null c, or an i other than EXACT), so explicit settings on the request
                        // win.
                        if (defined.b == null) {
                            builder.K = ha.m_2(painter)
                            builder.M = null
                            builder.N = null
                            builder.O = null
                        }
                        if (defined.c == null) {
                            val contentScale = painter.n
                            // A contentScale of f4.i.c or f4.i.f selects FIT; any other value
                            // selects FILL.
                            builder.L = if (contentScale == f4.i.c || contentScale == f4.i.f) ra.g_2.FIT else ra.g_2.FILL
                        }
                        if (defined.i != ra.d_2.EXACT) {
                            // Any value other than EXACT is forced to INEXACT.
                            builder.j = ra.d_2.INEXACT
                        }
                        val updated = builder.a()
                        // painter is parked in receiver so the label 1 branch can restore it after
                        // the loader call resumes.
                        receiver = painter
                        label = 1
                        val loader = imageLoader as fa.j_2
                        value = CoroutineHelpers.withScope(a3_2(updated, loader, null, 11), this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        painter = receiver as ha.g_2
                        value = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val imageResult = value as qa.k_2
                if (imageResult is qa.s_2) {
                    return ha.g_2.b_2.c_2(painter.j(imageResult.a), imageResult)
                }
                if (imageResult !is qa.f_2) {
                    // Any outcome other than qa.s_2 or qa.f_2 ends in
                    // NoWhenBranchMatchedException.
                    throw NoWhenBranchMatchedException()
                }
                // When imageResult.a is null, the state gets null instead of a painter.j result.
                return ha.g_2.b_2.a_2(imageResult.a?.let { painter.j(it) }, imageResult)
            }
            // After cj.a_2.o is called with 30000L, passes each event in the receiver list to
            // plugin.a.a in list order; an empty list does nothing.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (cj.a_2.o(30000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val events = receiver as List<cc.a_2>
                val plugin = arg as s_2
                for (event in events) {
                    plugin.a.a(event)
                }
                return Unit
            }
            // Same steps as site 19, but the receiver must be an ArrayList. Any other List type
            // fails the cast only after the 30000L call has completed.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (cj.a_2.o(30000L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val events = receiver as ArrayList<cc.a_2>
                val plugin = arg as s_2
                for (event in events) {
                    plugin.a.a(event)
                }
                return Unit
            }
            // Reads store.a.data once through t_2.m and writes the result back to the store
            // through hm.j_2.a.
            21 -> {
                val store: hm.j_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        store = arg as hm.j_2
                        val data = store.a.data
                        // store is parked in receiver so the label 1 branch can recover it after
                        // t_2.m resumes.
                        receiver = store
                        label = 1
                        value = t_2.m(data, this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        store = receiver as hm.j_2
                        value = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val preferences = value as g7.e_2
                // The loaded map is copied with toMutableMap before being wrapped with true and
                // handed back to the store.
                hm.j_2.a(store, g7.b_2(preferences.a().toMutableMap(), true))
                return Unit
            }
            // Suspends on a bv.l_2 continuation built from this lambda's intercepted continuation.
            // It calls registry.a(), installs a new p0_2 observer in owner.b, and registers an
            // i0_2 callback with scope and node through continuation.e. A normal resume ends in
            // KotlinNothingValueException.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as b2_2
                        val node = arg as n0_2
                        receiver = scope
                        label = 1
                        val continuation = bv.l_2(intercepted(), 1)
                        // continuation.s() runs before any setup, and continuation.r() decides at
                        // the end whether COROUTINE_SUSPENDED is returned.
                        continuation.s()
                        val owner = node.b
                        val registry = owner.a
                        registry.a()
                        val observer = p0_2(owner, registry)
                        // The observer is built from the same owner and registry that were used
                        // just above.
                        owner.b.set(observer)
                        continuation.e(i0_2(6, scope, node))
                        if (continuation.r() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        receiver as b2_2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            // Awaits t_2.n on recomposer.t with a z2_2 argument. Every exit clears the view's
            // composition-context tag: normal completion, a synchronous throw, and a failed
            // resume.
            23 -> {
                val recomposer = receiver as x2_2
                val view = arg as View
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            label = 1
                            if (t_2.n(recomposer.t, z2_2(2, null, 0), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // The identity check leaves the tag alone when u3_2.b(view) returns
                            // something other than this recomposer.
                            if (u3_2.b(view) === recomposer) {
                                view.setTag(h3.y_2.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            if (u3_2.b(view) === recomposer) {
                                view.setTag(h3.y_2.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (u3_2.b(view) === recomposer) {
                    view.setTag(h3.y_2.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            // Collects the receiver e2_2 flow with an ev.g_2 collector built from the j2_2 arg and
            // 3. Completion of that collection is treated as impossible and throws.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow: ev.n_2 = receiver as e2_2
                        val collector = ev.g_2(arg as j2_2, 3)
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            // Compares positions on each frame callback from g0_2.j(context).K. It saves popup.A,
            // refreshes it with getLocationOnScreen of popup.l, and calls popup.k() only when x or
            // y changed.
            25 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as CoroutineScope
                    }
                    // Resumed after a frame: runs the same comparison as the loop body, then falls
                    // into the loop to wait for the next frame.
                    1 -> {
                        scope = receiver as CoroutineScope
                        result.getOrThrow()
                        val popup = arg as d0_2
                        val location = popup.A
                        // The old coordinates are copied out before getLocationOnScreen overwrites
                        // popup.A in place. For example, A going from [100, 40] to [100, 52]
                        // differs in y, so popup.k() runs.
                        val x = location[0]
                        val y = location[1]
                        popup.l.getLocationOnScreen(location)
                        if (x != location[0] || y != location[1]) {
                            popup.k()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Re-checks the anchor position on every frame while the scope is active.
                while (CoroutineHelpers.isActive(scope)) {
                    val onFrame = i5.d_2.c
                    // The scope is saved in receiver so the label 1 branch can restore it and
                    // re-enter the loop check.
                    receiver = scope
                    label = 1
                    // A non-null b1_2.d entry in the coroutine context ends the body with
                    // ClassCastException before any frame callback is requested.
                    if (context.get(b1_2.d) != null) {
                        throw ClassCastException()
                    }
                    if (androidx.compose.runtime.g0_2.j(context).K(onFrame, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    val popup = arg as d0_2
                    val location = popup.A
                    val x = location[0]
                    val y = location[1]
                    popup.l.getLocationOnScreen(location)
                    if (x == location[0] && y == location[1]) {
                        // continue still re-tests the scope, so cancellation ends the loop between
                        // frames.
                        continue
                    }
                    popup.k()
                }
                return Unit
            }
            // Requests one frame through g0_2.j(context).K with an s1_2 wrapper of ir.l_2(12).
            // Afterwards, if k() on the receiver gives a flow, it collects that flow with an
            // ev.g_2 collector built from arg and 4; a null flow ends with Unit.
            26 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val onFrame = ir.l_2(12)
                        label = 1
                        if (androidx.compose.runtime.g0_2.j(context)
                                .K(androidx.compose.runtime.s1_2(onFrame), this) === COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val flow = (receiver as o2.b_2).k()
                if (flow != null) {
                    val collector = ev.g_2(arg as o2.k_2, 4)
                    label = 2
                    // The result of r1_2.k is ignored and COROUTINE_SUSPENDED is returned; a later
                    // resume at label 2 throws.
                    r1_2.k(flow as r1_2, collector, this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // First passes the previous Job, if any, to mh.f_2.g, then drives t3_2 values on
            // cursor.c; the catch writes 0 on any exception, including cancellation.
            27 -> {
                val cursor = arg as o2.f_2
                // entry keeps the label seen on entry, because label is overwritten before each
                // suspension while the try block below still needs to know where to resume.
                val entry = label
                when (entry) {
                    0 -> {
                        result.getOrThrow()
                        val previous = receiver as Job?
                        if (previous != null) {
                            label = 1
                            if (mh.f_2.g(previous, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    // Labels 2 to 4 belong to the try block, so the first when passes them through
                    // untouched.
                    2, 3, 4 -> Unit
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Blinks between 1 and 0 every 500 ms; resets to 0 when stopped.
                try {
                    when (entry) {
                        2 -> {
                            result.getOrThrow()
                            throw KotlinNothingValueException()
                        }
                        3 -> result.getOrThrow()
                        4 -> {
                            result.getOrThrow()
                            (cursor.c as t3_2).i(1.0f)
                        }
                        else -> {
                            (cursor.c as t3_2).i(1.0f)
                            // When cursor.a is false the value stays at 1 and the body parks
                            // through cj.a_2.g with label 2; a resume there throws, so this path
                            // ends only by an exception.
                            if (!cursor.a) {
                                label = 2
                                cj.a_2.g(this)
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // Resuming at label 3 skips this call because the call that set label 3 has
                    // already completed; the do loop then carries on the cycle.
                    if (entry != 3) {
                        label = 3
                        if (cj.a_2.o(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Each turn writes 0, calls with label 4, writes 1, then calls with label 3 in
                    // the loop condition. The loop continues while those calls return without
                    // suspending.
                    do {
                        (cursor.c as t3_2).i(0.0f)
                        label = 4
                        if (cj.a_2.o(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        (cursor.c as t3_2).i(1.0f)
                        label = 3
                    } while (cj.a_2.o(500L, this) !== COROUTINE_SUSPENDED)
                    // Reached only when the condition's call suspended; that resume comes back
                    // with label 3.
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    (cursor.c as t3_2).i(0.0f)
                    throw e
                }
            }
            // Passes state and owner to t2_2.a and always reports suspension; a normal resume at
            // label 1 throws KotlinNothingValueException.
            28 -> {
                when (label) {
                    0 -> result.getOrThrow()
                    1 -> {
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val state = receiver as o2.l_2
                val owner = arg as u0_2
                label = 1
                t2_2.a(state, owner, this)
                return COROUTINE_SUSPENDED
            }
            else -> {
                // Default body for any siteId not matched above. It passes 0.0f minus animator.c
                // to animator.a, then sets the w3_2 state from drawer.c to false and runs the
                // Runnable arg.
                val drawer = receiver as o4.e_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animator = drawer.f
                        label = 1
                        // The argument is the negation of animator.c; for example, 120f gives
                        // -120f.
                        if (animator.a(0.0f - animator.c, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The state is cleared before the Runnable runs, so the callback already sees
                // false.
                val state = (drawer.c as o4.i).a
                (state as w3_2).value = false
                (arg as Runnable).run()
                return Unit
            }
        }
    }
}
