/*
 * Runs one of several suspend bodies when invoked as a coroutine block: the integer kind selects
 * the branch and the captured value is cast to the type that branch needs, so each construction
 * must pair a kind with a matching object or the cast throws.
 */
package app.compose.lambda

import android.os.SystemClock
import billing2.BillingManager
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import logging.AppLog
import kotlin.coroutines.coroutineContext

// Coroutine bodies launched from several places; [kind] picks the body and [captured] holds its receiver.
class ActionSuspendLambda(private val captured: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {

    /**
     * Wraps a plain suspend block as kind 0, which invokes it directly.
     */
    constructor(block: suspend () -> Any?) : this(block, 0)

    /** Call form with a completion argument in the middle (null at the call sites); it is not read. */
    constructor(captured: Any?, completion: Any?, kind: Int) : this(captured, kind)

    /**
     * The scope argument is never read; every branch works only on captured.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> (captured as suspend () -> Any?).invoke()
            // Only kind 2 returns a computed value, the awaited result of the Deferred.
            2 -> return (captured as Deferred<*>).await()
            3 -> {
                // Kind 3 passes 1000L to g_2.q before notifying the scan activity.
                g_2.q(1000L)
                (captured as ScanQrInviteActivity).onDelayElapsed()
            }
            else -> {
                // Kind 1 and any unlisted kind land here and finish the main activity.
                g_2.q(200L)
                (captured as MainActivity).finish()
            }
        }
        // Kinds 0, 3 and the else branch all yield Unit, so a result from a kind 0 block is
        // dropped.
        return Unit
    }
}
