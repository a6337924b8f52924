/*
 * Runs one of thirty suspending bodies (indices 0 to 28 plus a default) as a coroutine lambda that
 * takes a CoroutineScope. Each body casts the single capturedValue to the type it needs. invoke
 * builds a fresh instance through create and calls invokeSuspend, which dispatches on caseIndex
 * and then on resumeLabel, so that a body can be re-entered after each suspension point. Before
 * each suspending call a body stores the label of its next step and returns COROUTINE_SUSPENDED
 * when the callee suspends; on resumption it first throws any failure carried in the Result. Most
 * bodies complete with Unit, while the default branch returns the awaited value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine.actions

import androidx.compose.runtime.a2_2
import androidx.compose.runtime.g0_2
import androidx.room.x_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import app.billing.BillingManager
import app.billing.PremiumStateFlow
import b4.a1_2
import kotlinx.coroutines.CoroutineScope
import bv.j0_2
import bv.t_2
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinCircleFragment
import com.brilabex.garvivo.android.onboarding.permissions.join.JoinEffectCollector
import com.brilabex.garvivo.android.onboarding.permissions.join.scan.OnboardingScanQrInviteFragment
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeEffectCollector
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomePrivacyFragment
import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoCollector
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoFragment
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerPremiumCollector
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerViewModel
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferPremiumCollector
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferViewModel
import com.brilabex.garvivo.android.ui.premium.other.OtherPaywallStateCollector
import com.brilabex.garvivo.android.ui.premium.other.OtherPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansStateCollector
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryStateCollector
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryTimerPaywallFragment
import com.brilabex.garvivo.android.ui.premium.secondary.SideEffectCollector
import com.brilabex.garvivo.android.utils.CoroutineUtils
import ev.n1_2
import ev.n_2
import ev.p1_2
import app.tasks2.e1_2
import app.tasks2.w1_2
import session.w_2
import app.onboarding.compose.InAppOnboardingViewModel
import app.onboarding.compose.OnboardingPremiumCollector
import fv.u_2
import java.io.FileNotFoundException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Dispatchers
import q1.m0_2

/**
 * Suspend lambda that runs one of several bodies, selected by [caseIndex], on [capturedValue].
 */
class SwitchingSuspendLambda(
    val capturedValue: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // State machine label of the running body.
    var resumeLabel: Int = 0

    // Wraps a suspending block that is run by body 28.
    constructor(function: Function1<Continuation<Any?>, Any?>, completion: Continuation<Any?>?) :
        this(function, completion, 28)

    /**
     * Copies capturedValue and caseIndex into a new instance whose resumeLabel starts at 0. The
     * value argument, which invoke passes as the scope, is dropped. The completion is cast
     * unchecked to Continuation<Any?>, so it receives whatever invokeSuspend finally returns,
     * which is Unit for most bodies.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SwitchingSuspendLambda(
            capturedValue = capturedValue,
            completion = completion as Continuation<Any?>,
            caseIndex = caseIndex,
        )

    /**
     * Each invocation runs on a new instance from create, so concurrent or repeated calls never
     * share resumeLabel. The CoroutineScope argument is ignored.
     */
    override fun invoke(value: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(value, completion) as SwitchingSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches first on caseIndex, then on resumeLabel. The first call arrives with label 0 and
     * Result.success(Unit); on each resumption, SuspendLambda calls this again with the callee's
     * Result and the label the body stored. Example, body 5: label 0 stores 1 and calls
     * cj.a_2.o(1000L, this). If that returns COROUTINE_SUSPENDED, this call ends, and the resumed
     * call enters branch 1, checks the result and calls resumeScanning. A label that a body never
     * sets reaches its else branch and throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        @Suppress("UNUSED_VALUE")
        when (caseIndex) {
            // Waits on owner.l through L, then visits every plugin held in timeline.a. The visit
            // loop sits after the when, so both the no-suspension path and the resumed path reach
            // it.
            0 -> {
                val owner = capturedValue as e_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val ready: j0_2 = owner.l
                        resumeLabel = 1
                        if (ready.L(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        result.throwOnFailure()
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val timeline = owner.g
                val closure = c_2.a
                // Each map value is cast to dc.d_2 and its a list to CopyOnWriteArrayList, so a
                // value of another type throws ClassCastException. Iterating that list walks a
                // snapshot: plugins added or removed during the loop raise no
                // ConcurrentModificationException and are not visited in this pass.
                for (entry in (timeline.a as Map<*, *>).entries) {
                    val plugins = entry.value as dc.d_2
                    for (plugin in plugins.a as CopyOnWriteArrayList<dc.g_2>) {
                        closure.invoke(plugin)
                    }
                }
                return Unit
            }

            // Delegates entirely to tracker.a. Whether that call completes at once or after
            // resuming, the body finishes with Unit and drops the callee's value.
            1 -> {
                val tracker = capturedValue as x_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (tracker.a(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Runs the worker's doWork and publishes the outcome to worker.future. On success the
            // future gets the returned ListenableWorker.Result; on failure setException gets the
            // thrown Throwable.
            2 -> {
                val worker = capturedValue as CoroutineWorker
                // The label check stands outside the try. An unexpected label therefore throws to
                // the caller and is not stored in the future.
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            resumeLabel = 1
                            val r = worker.doWork(this)
                            if (r == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            // Reached only when doWork completed without suspending. Its value is
                            // cast here, and a value of another type throws ClassCastException,
                            // which the catch below also routes into the future.
                            worker.future.set(r as ListenableWorker.Result)
                        }

                        1 -> {
                            // On resumption, a failed doWork is rethrown by throwOnFailure and
                            // caught below, so the future receives that exception.
                            result.throwOnFailure()
                            worker.future.set(result.value as ListenableWorker.Result)
                        }
                    }
                } catch (t: Throwable) {
                    // Catches Throwable, not just Exception, so the future is completed with one
                    // outcome or the other before the body returns Unit.
                    worker.future.setException(t)
                }
                return Unit
            }

            // Runs node.r when it is set and node.s otherwise. The two paths store distinct
            // labels, 1 and 2, but resume the same way.
            3 -> {
                val node = capturedValue as a1_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val r = node.r
                        // With r non-null, the body stores label 1 and runs r(node, this); with r
                        // null, it stores label 2 and runs s(node, this). Either label resumes
                        // into the shared branch below, which only checks the result.
                        if (r != null) {
                            resumeLabel = 1
                            if (r.invoke(node, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            val s = node.s
                            resumeLabel = 2
                            if (s.invoke(node, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1, 2 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects the fragment view model's events with a JoinEffectCollector bound to the
            // fragment. The body ends only when that collect returns, so it stays suspended for as
            // long as the collection runs.
            4 -> {
                val fragment = capturedValue as JoinCircleFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // viewModel.value is read when the body first runs, not when the lambda is
                        // built.
                        val events = fragment.viewModel.value.events
                        val collector = JoinEffectCollector(fragment)
                        resumeLabel = 1
                        if (events.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // After cj.a_2.o(1000L, this) completes, calls the fragment's resumeScanning.
            5 -> {
                val fragment = capturedValue as OnboardingScanQrInviteFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (cj.a_2.o(1000L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        fragment.resumeScanning()
                        return Unit
                    }

                    // resumeScanning appears on both the no-suspension path and this resumed path.
                    // A change to the follow-up work has to be made in both places.
                    1 -> {
                        result.throwOnFailure()
                        fragment.resumeScanning()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Holds state.value at true across the cj.a_2.o(700L, this) call and sets it back to
            // false afterwards.
            6 -> {
                val state = capturedValue as a2_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        state.value = true
                        resumeLabel = 1
                        if (cj.a_2.o(700L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        state.value = false
                        return Unit
                    }

                    // Resumed path of the same sequence; it repeats the reset to false from branch
                    // 0, so the two copies must stay in step.
                    1 -> {
                        result.throwOnFailure()
                        state.value = false
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Runs pipeline.e.d and reports a missing storage file through pipeline.a.l().c.
            7 -> {
                val pipeline = capturedValue as dc.b_2
                // Only FileNotFoundException is caught, whether d throws it directly or
                // throwOnFailure rethrows it on resume. Every other exception, including the
                // IllegalStateException for an unknown label, propagates to the completion.
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val storage = pipeline.e
                            resumeLabel = 1
                            if (storage.d(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            return Unit
                        }

                        1 -> {
                            result.throwOnFailure()
                            return Unit
                        }

                        else -> error("call to 'resume' before 'invoke' with coroutine")
                    }
                } catch (e: FileNotFoundException) {
                    // Yields null when the exception carries no message.
                    return e.message?.let { message ->
                        pipeline.a.l().c("Event storage file not found: $message")
                        Unit
                    }
                }
            }

            // Same shape as body 4. It collects viewModel.value.effects with a
            // WelcomeEffectCollector for the fragment until that collect returns.
            8 -> {
                val fragment = capturedValue as WelcomePrivacyFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val effects = fragment.viewModel.value.effects
                        val collector = WelcomeEffectCollector(fragment)
                        resumeLabel = 1
                        if (effects.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Uses interceptor.f as a busy flag, so only one run at a time goes through the wait
            // on interceptor.d.i() and the call to interceptor.c.
            9 -> {
                val interceptor = capturedValue as ec.i
                val flag: AtomicBoolean = interceptor.f
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // getAndSet returns the previous value and sets true in one atomic step.
                        // If another run already holds the flag, this run ends at once with Unit
                        // and does nothing.
                        if (flag.getAndSet(true)) return Unit
                        flag.getAndSet(true)
                        // The wait length comes from interceptor.d.i() and is read once, before
                        // the first suspension.
                        val interval = interceptor.d.i()
                        resumeLabel = 1
                        if (cj.a_2.o(interval, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // This body has two suspension points. Label 1 resumes after the wait and
                        // still has to call c; label 2 resumes after c and only clears the flag.
                        // Example: if the wait suspends and c then completes directly, the run
                        // passes through label 0, re-enters at 1, and clears the flag in branch 1.
                        resumeLabel = 2
                        if (interceptor.c(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // Clearing the flag here and in branches 1 and 2 lets the next run
                        // through. Each normal exit after claiming the flag repeats this reset.
                        flag.getAndSet(false)
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        resumeLabel = 2
                        if (interceptor.c(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        flag.getAndSet(false)
                        return Unit
                    }

                    2 -> {
                        result.throwOnFailure()
                        flag.getAndSet(false)
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Filters BillingManager.premiumFlow() with er.f_2, passes the filtered flow through
            // mh.f_2.c, and collects it with a LockerPremiumCollector for the view model. Bodies
            // 18, 21, 22 and 23 follow the same pattern, each with its own filter and collector.
            10 -> {
                val locker = capturedValue as LockerViewModel
                // Kept outside the try because error throws IllegalStateException. That is an
                // Exception, which the catch below would otherwise log and swallow.
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val flow = BillingManager
                                .premiumFlow()
                                .filter(
                                    er.f_2(
                                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.k_2(24),
                                        0,
                                    ),
                                )
                            val premiumFlow = mh.f_2.c(flow)
                            val collector = LockerPremiumCollector(locker)
                            resumeLabel = 1
                            if (premiumFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            result.throwOnFailure()
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception from building or collecting the flow, or rethrown on resume,
                    // is logged with its text, and the body still completes with Unit. Errors are
                    // not caught.
                    ow.c_2.a.a("error = $e")
                }
                return Unit
            }

            // Collects flow with u_2.a. Nothing from the collected values is kept here, and the
            // body ends with Unit when collect returns.
            11 -> {
                val flow = capturedValue as n_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (flow.collect(u_2.a, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Suspends in CoroutineUtils.runInScope with a block built from the owner, then
            // completes with Unit whatever runInScope returns.
            12 -> {
                val owner = capturedValue as o2.f_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (CoroutineUtils.runInScope(androidx.lifecycle.w_2(owner, null, 8), this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            13 -> {
                // Unlike the other bodies, the label test comes first and the cast of
                // capturedValue happens only on the first entry. A resumed call therefore never
                // touches capturedValue.
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val owner = capturedValue as e1_2
                    resumeLabel = 1
                    val holder = m0_2(0, 1, null)
                    (owner.a as y1.k_2).a.collect(ev.d0_2(2, holder, owner), this)
                    return COROUTINE_SUSPENDED
                }
                // A resumed call with label 1 only checks the result and finishes with Unit; any
                // other label throws.
                if (resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.throwOnFailure()
                return Unit
            }

            // Waits for destination.identifyInterceptor.c, then sends a dc.i built with
            // dc.j_2.FLUSH into pipeline.g through i. The flush request is therefore issued only
            // after c has completed.
            14 -> {
                val destination = capturedValue as fc.a_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val interceptor = destination.identifyInterceptor
                        resumeLabel = 1
                        if (interceptor.c(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        val pipeline = destination.pipeline
                        pipeline.g.i(dc.i(dc.j_2.FLUSH, null))
                        return Unit
                    }

                    // Resumed path after c suspended. It repeats the FLUSH send from branch 0, so
                    // both copies must stay in step.
                    1 -> {
                        result.throwOnFailure()
                        val pipeline = destination.pipeline
                        pipeline.g.i(dc.i(dc.j_2.FLUSH, null))
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects source.d with the collector ev.g_2(source, 2) and ends with Unit only after
            // that collect returns.
            15 -> {
                val source = capturedValue as w_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val dataFlow = source.d
                        val collector = ev.g_2(source, 2)
                        resumeLabel = 1
                        if (dataFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects the view model's events with fq.g_2(fragment, 0). Body 19 builds the same
            // collector class with its owner and 1.
            16 -> {
                val fragment = capturedValue as InAppOnboardingFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val events = fragment.viewModel.value.events
                        val collector = fq.g_2(fragment, 0)
                        resumeLabel = 1
                        if (events.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Wraps BillingManager.premiumState in PremiumStateFlow, passes it with
            // Dispatchers.Main to ev.t_2.q, and feeds the result to an OnboardingPremiumCollector
            // for the view model. There is no try here, so unlike bodies 10 and 18, a failure
            // reaches the completion.
            17 -> {
                val vm = capturedValue as InAppOnboardingViewModel
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val stateFlow = PremiumStateFlow(BillingManager.premiumState)
                        val flow = ev.t_2.q(stateFlow, Dispatchers.Main)
                        val collector = OnboardingPremiumCollector(vm)
                        resumeLabel = 1
                        if (flow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Same structure as body 10, with er.f_2(w1_2(21), 15) as the filter and an
            // OfferPremiumCollector, including the label check kept outside the try.
            18 -> {
                val locker = capturedValue as OfferViewModel
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val flow = BillingManager
                                .premiumFlow()
                                .filter(er.f_2(w1_2(21), 15))
                            val premiumFlow = mh.f_2.c(flow)
                            val collector = OfferPremiumCollector(locker)
                            resumeLabel = 1
                            if (premiumFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            result.throwOnFailure()
                        }
                    }
                } catch (e: Exception) {
                    ow.c_2.a.a("error = $e")
                }
                return Unit
            }

            // Builds snapshots from g0_2.t and a source from ds.a_2 over the block a_2(owner,
            // null, 18), passes both to fv.j_2, and collects the resulting fv.f_2 with
            // fq.g_2(owner, 1). Each of these objects is created anew on every run of the body.
            19 -> {
                val owner = capturedValue as ha.g_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val snapshots: p1_2 = g0_2.t(unnamed.a_2(owner, 10))
                        val block = a_2(owner, null, 18)
                        val source = ds.a_2(block, null)
                        val flow: fv.f_2 = fv.j_2(source, snapshots, null, 0, null, 28, null)
                        val collector = fq.g_2(owner, 1)
                        resumeLabel = 1
                        if (flow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Delegates to the static hc.f_2.a with the owner and this continuation; its value is
            // discarded.
            20 -> {
                val owner = capturedValue as hc.f_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (hc.f_2.a(owner, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Same premium-flow pattern as body 10, with an OtherPaywallStateCollector. Its log
            // line carries an [FL] prefix, which the other four bodies of this pattern do not.
            21 -> {
                val vm = capturedValue as OtherPaywallViewModel
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val flow = BillingManager
                                .premiumFlow()
                                .filter(er.f_2(w1_2(27), 22))
                            val premiumFlow = mh.f_2.c(flow)
                            val collector = OtherPaywallStateCollector(vm)
                            resumeLabel = 1
                            if (premiumFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            result.throwOnFailure()
                        }
                    }
                } catch (e: Exception) {
                    ow.c_2.a.a("[FL] error = $e")
                }
                return Unit
            }

            // Same pattern with er.f_2(ir.l_2(0), 27) as the filter and a TwoPlansStateCollector.
            // Errors are logged without a prefix.
            22 -> {
                val vm = capturedValue as TwoOtherPlansPaywallViewModel
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val flow = BillingManager
                                .premiumFlow()
                                .filter(er.f_2(ir.l_2(0), 27))
                            val premiumFlow = mh.f_2.c(flow)
                            val collector = TwoPlansStateCollector(vm)
                            resumeLabel = 1
                            if (premiumFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            result.throwOnFailure()
                        }
                    }
                } catch (e: Exception) {
                    ow.c_2.a.a("error = $e")
                }
                return Unit
            }

            // Same pattern, except the filter is kd.e_2(ir.l_2(3)) rather than an er.f_2 instance.
            23 -> {
                val vm = capturedValue as SecondaryPaywallViewModel
                if (resumeLabel != 0 && resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                try {
                    when (resumeLabel) {
                        0 -> {
                            result.throwOnFailure()
                            val flow = BillingManager
                                .premiumFlow()
                                .filter(kd.e_2(ir.l_2(3)))
                            val premiumFlow = mh.f_2.c(flow)
                            val collector = SecondaryStateCollector(vm)
                            resumeLabel = 1
                            if (premiumFlow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }

                        1 -> {
                            result.throwOnFailure()
                        }
                    }
                } catch (e: Exception) {
                    ow.c_2.a.a("error = $e")
                }
                return Unit
            }

            // Collects viewModel.value.sideEffects with a SideEffectCollector for the fragment.
            // Like bodies 4 and 8, it finishes only when that collect returns.
            24 -> {
                val fragment = capturedValue as SecondaryTimerPaywallFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val sideEffects = fragment.viewModel.value.sideEffects
                        val collector = SideEffectCollector(fragment)
                        resumeLabel = 1
                        if (sideEffects.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Logs the start of collection through detector.b, then hands detector.a.q and the
            // action built from the detector to ev.t_2.i. The debug line is written once per run,
            // because the resumed branch 1 skips it.
            25 -> {
                val detector = capturedValue as lb.l_2
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        detector.b.debug("Starting UI change signal collection for dead click detection")
                        val q: n1_2 = detector.a.q
                        val action = androidx.lifecycle.w_2(detector, null, 7)
                        resumeLabel = 1
                        if (ev.t_2.i(q, action, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Same sequence as body 5 but for ScanQrInviteActivity: cj.a_2.o(1000L, this), then
            // resumeScanning on either path.
            26 -> {
                val activity = capturedValue as ScanQrInviteActivity
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        resumeLabel = 1
                        if (cj.a_2.o(1000L, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        activity.resumeScanning()
                        return Unit
                    }

                    // Resumed path; it repeats the resumeScanning call from branch 0, so a change
                    // to one must be mirrored in the other.
                    1 -> {
                        result.throwOnFailure()
                        activity.resumeScanning()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects viewModel.value.events with a JalsaNoCollector for the fragment, ending
            // with Unit once collect returns.
            27 -> {
                val fragment = capturedValue as JalsaNoFragment
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        val events = fragment.viewModel.value.events
                        val collector = JalsaNoCollector(fragment)
                        resumeLabel = 1
                        if (events.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Runs the block given to the secondary constructor, passing this instance as its
            // continuation. The block's own result is discarded, and the body completes with Unit.
            28 -> {
                when (resumeLabel) {
                    0 -> {
                        result.throwOnFailure()
                        // A capturedValue that is not a Function1 fails here with
                        // ClassCastException. The type arguments are not checked.
                        val block = capturedValue as Function1<Continuation<Unit>, Any?>
                        resumeLabel = 1
                        if (block.invoke(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                // Any caseIndex outside 0 to 28, negative values included, lands here. Unlike the
                // numbered bodies, it returns the value of receiver.A rather than Unit: directly
                // when A does not suspend, or as result.value after resumption.
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val receiver = capturedValue as t_2
                    resumeLabel = 1
                    val awaited = receiver.A(this)
                    return if (awaited == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else awaited
                }
                if (resumeLabel != 1) error("call to 'resume' before 'invoke' with coroutine")
                result.throwOnFailure()
                // result.value is what A resumed with. throwOnFailure has already rethrown any
                // failure, so only a success value reaches this line.
                return result.value
            }
        }
    }
}
