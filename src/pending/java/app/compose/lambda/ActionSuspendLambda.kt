package app.compose.lambda

import adapters.PredicateAdapter
import android.os.SystemClock
import billing2.BillingManager
import collectors.InteractionCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoEventHandler
import com.brilabex.garvivo.android.permission.jalsano.JalsaNoFragment
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansFlowCollector
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryFlowCollector
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryTimerPaywallFragment
import com.brilabex.garvivo.android.ui.premium.secondary.SideEffectCollector
import database.AutoCloser
import database.UptimeClock
import filters.BillingEventFilter
import foundation.FocusRequestNode
import foundation.InteractionIndicationNode
import foundation.LongClickNode
import foundation.MagnifierController
import interaction.InteractionSourceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import lambdas.LambdaGroup
import logging.AppLog
import modifier.CompositionLocalAccess
import platform.PlatformLocals
import platform.ViewConfig
import relocation.ViewRelocation
import selection.InteractionFlowCollector
import tasks.SuspendingTask
import text.TextInteractionNode
import kotlin.coroutines.coroutineContext

// Coroutine bodies launched from several places; [kind] picks the body and [captured] holds its receiver.
class ActionSuspendLambda(private val captured: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * A plain suspend block is stored as captured with kind 0, which only invokes it.
     */
    constructor(block: suspend () -> Any?) : this(block, 0)

    /**
     * Each branch casts captured to the type its kind expects, so a mismatched pair fails with
     * ClassCastException. Every kind except 2 returns Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> (captured as suspend () -> Any?).invoke()
            // Purchase-stream errors are logged, not rethrown, so a billing failure does not fail
            // the launching scope.
            1 -> try {
                val updates = BillingManager.purchaseUpdates()
                    .filter(PredicateAdapter(5, BillingEventFilter(7)))
                g_2.e(updates).collect(TwoPlansFlowCollector(captured as TwoOtherPlansPaywallViewModel))
            } catch (e: Exception) {
                AppLog.log("TwoOtherPlansPaywallViewModel subscribeToBillingUpdates error = $e")
            }
            // Kind 2 alone passes a result through; await rethrows if the deferred failed.
            2 -> return (captured as Deferred<*>).await()
            3 -> {
                g_2.q(1000L)
                (captured as ScanQrInviteActivity).onDelayElapsed()
            }
            4 -> {
                val fragment = captured as JalsaNoFragment
                fragment.viewModelLazy.value.events.collect(JalsaNoEventHandler(fragment))
            }
            5 -> try {
                val updates = BillingManager.purchaseUpdates()
                    .filter(PredicateAdapter(13, LambdaGroup(4)))
                g_2.e(updates).collect(SecondaryFlowCollector(captured as SecondaryPaywallViewModel))
            } catch (e: Exception) {
                AppLog.log("SecondaryPaywallViewModel subscribeToBillingUpdates error = $e")
            }
            6 -> {
                val fragment = captured as SecondaryTimerPaywallFragment
                fragment.viewModelLazy.value.sideEffects.collect(SideEffectCollector(fragment))
            }
            7 -> {
                val node = captured as LongClickNode
                // The timeout is read once when this body starts, so later configuration changes
                // do not affect a press already in progress.
                val timeout = (CompositionLocalAccess.currentValueOf(node, PlatformLocals.viewConfiguration) as ViewConfig)
                    .longPressTimeoutMillis
                g_2.q(timeout)
                // With no long-click handler set, the wait still runs but nothing is invoked.
                node.onLongClick?.invoke()
            }
            8 -> {
                // Fresh refs for each launch keep state from earlier collections out of this one.
                val firstRef = kotlin.jvm.internal.k0_2()
                val secondRef = kotlin.jvm.internal.k0_2()
                val thirdRef = kotlin.jvm.internal.k0_2()
                val node = captured as InteractionIndicationNode
                (node.interactionSource as InteractionSourceImpl).interactions
                    .collect(InteractionFlowCollector(firstRef, secondRef, thirdRef, node, 2))
            }
            9 -> ViewRelocation.bringIntoView(captured as FocusRequestNode, null)
            10 -> {
                val controller = captured as MagnifierController
                // Waits for each draw signal, then refreshes the magnifier on the next frame.
                while (true) {
                    controller.drawSignals?.receive()
                    if (controller.platformMagnifier != null) {
                        androidx.compose.runtime.d0_2.j(coroutineContext)
                            .e(androidx.compose.runtime.q1_2(LambdaGroup(7)))
                        // Read again after the suspension, because the magnifier may have been
                        // cleared while waiting.
                        val holder = controller.platformMagnifier
                        if (holder != null) {
                            holder.magnifier.update()
                        }
                    }
                }
            }
            11 -> {
                val ref = kotlin.jvm.internal.k0_2()
                val node = captured as TextInteractionNode
                (node.interactionSource as InteractionSourceImpl).interactions
                    .collect(InteractionCollector(9, ref, node))
            }
            12 -> {
                g_2.q((captured as AutoCloser).autoCloseTimeoutMillis)
                val closer = captured as AutoCloser
                // The check and the close happen under the lock so they cannot interleave with
                // ref-count changes.
                synchronized(closer.lock) {
                    // the uptime is read from SystemClock directly, so the clock must be the uptime clock
                    closer.clock as UptimeClock
                    // For example, with a 5000 ms timeout and the last decrement at uptime 10000,
                    // a check at 14999 sees 4999 ms and keeps the database open.
                    if (SystemClock.uptimeMillis() - closer.lastDecrementRefCountTimeStamp.get() >= closer.autoCloseTimeoutMillis &&
                        closer.refCount.get() == 0
                    ) {
                        // The callback must be set before the first auto-close, otherwise this
                        // throws.
                        val callback = closer.onAutoCloseCallback
                            ?: throw IllegalStateException("onAutoCloseCallback is null but it should  have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568")
                        callback.invoke()
                        val database = closer.delegateDatabase
                        if (database != null && database.isOpen) {
                            database.close()
                        }
                        // Cleared whether or not the database was still open.
                        closer.delegateDatabase = null
                    }
                }
            }
            13 -> (captured as SuspendingTask).execute()
            else -> {
                g_2.q(200L)
                (captured as MainActivity).finish()
            }
        }
        return Unit
    }
}
