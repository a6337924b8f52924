/*
 * Runs one suspending body chosen by an integer type, casting the receiver to whatever that body
 * needs. Some bodies run once and finish: a delayed activity finish, an idle-timeout database
 * close, a long-press timeout callback, or a single background task. Others keep collecting flows
 * or looping on frames and signals until cancelled or the source ends. Type 10 reads bytes until a
 * threshold given by label is buffered. Every branch returns Unit except type 9, which returns the
 * channel call's result.
 */
package app.dashboard

import android.os.SystemClock
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import animation.FrameTick
import buffer.Buffers
import channel.SourceReader
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.invite.InviteEventCollector
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteFragment
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteEventCollector
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteFragment
import db.AutoCloser
import flow.IndexedCollector
import frame.FrameAction
import interaction.InteractionSource
import io.ktor.utils.io.o0_2
import io.ktor.utils.io.t_2
import java.io.EOFException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import locals.CompositionLocalAccess
import node.DelayedCallbackNode
import node.EffectNode
import node.FrameUpdateNode
import node.InteractionTrackingNode
import platform.TimeoutRulesEngine
import platform.ViewConfig
import tracking.InteractionStateCollector
import ui.InteractionNode
import work.BackgroundTask

// Coroutine bodies picked by [type]; for type 10, [label] is the number of bytes to buffer.
class SuspendTask(val type: Int, val receiver: Any?, val label: Int = 0) {
    /**
     * Types outside 0..11 all fall to the last branch, so the receiver must then be an
     * AccountDeleteFragment; a receiver of the wrong class throws ClassCastException at the cast.
     */
    suspend fun run(scope: CoroutineScope): Any? {
        when (type) {
            0 -> {
                delay(200L)
                (receiver as MainActivity).finish()
            }
            1 -> {
                val cache = receiver as AutoCloser
                delay(cache.timeoutMillis)
                synchronized(cache.lock) {
                    // Closes only if the cache stayed unused for the whole timeout and nothing
                    // holds a reference. For example, with a 1000 ms timeout, a use 400 ms into
                    // the delay leaves only 600 ms idle, so nothing closes.
                    if (SystemClock.uptimeMillis() - cache.lastUsedTime.get() >= cache.timeoutMillis
                        && cache.refCount.get() == 0
                    ) {
                        (cache.onAutoCloseCallback ?: throw IllegalStateException("onAutoCloseCallback is null but it should  have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568")).invoke()
                        val db = cache.database
                        if (db != null && db.isOpen()) {
                            db.close()
                        }
                        cache.database = null
                    }
                }
            }
            2 -> {
                val owner = receiver as InteractionNode
                val ref = owner.interactionSource as InteractionSource
                // The collector gets a fresh mutable int holder and the node; collect suspends
                // until the flow ends or the coroutine is cancelled.
                val col = IndexedCollector(7, kotlin.jvm.internal.Ref.IntRef(), owner)
                ref.interactions.collect(col)
            }
            3 -> {
                val owner = receiver as DelayedCallbackNode
                val timeout = (CompositionLocalAccess.currentValueOf(owner, TimeoutRulesEngine.localViewConfig) as ViewConfig).longPressTimeoutMillis()
                // If the coroutine is cancelled during this wait, onTimeout is never invoked.
                delay(timeout)
                owner.onTimeout?.invoke()
            }
            4 -> {
                val owner = receiver as InteractionTrackingNode
                val source = owner.interactionSource as InteractionSource
                val col = InteractionStateCollector(
                    kotlin.jvm.internal.Ref.IntRef(),
                    kotlin.jvm.internal.Ref.IntRef(),
                    kotlin.jvm.internal.Ref.IntRef(),
                    owner,
                    2
                )
                source.interactions.collect(col)
            }
            5 -> {
                val owner = receiver as EffectNode
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2.g(owner, null)
            }
            6 -> {
                val owner = receiver as FrameUpdateNode
                // Waits for a first signal before looping. Each later pass does one frame-timed
                // update per received signal, and skips both the frame wait and the update while
                // target is null.
                owner.signals?.receive()
                while (true) {
                    if (owner.target != null) {
                        withFrameMillis(FrameAction(22))
                        owner.target?.delegate?.update()
                    }
                    owner.signals?.receive()
                }
            }
            7 -> {
                val owner = receiver as BackgroundTask
                owner.execute()
            }
            8 -> {
                // Awaits one frame per iteration until the scope's context is no longer active.
                while (scope.coroutineContext.isActive) {
                    withFrameNanos(FrameTick(0))
                }
            }
            9 -> {
                val channel = receiver as t_2
                // The only branch whose result is not Unit.
                return channel.f(1)
            }
            10 -> {
                val source = receiver as SourceReader
                val byteChannel = source.input
                val sink = source.buffer
                var bytesRead = 0L
                // Reads until the buffer holds at least `label` bytes or the input ends.
                while (Buffers.size(sink) < label && bytesRead >= 0L) {
                    bytesRead = try {
                        byteChannel.read(sink, Long.MAX_VALUE)
                    } catch (_: EOFException) {
                        -1L
                    }
                }
                // Cleanup happens only at end of input. Reaching label with the input still open
                // leaves the channel, completion and state untouched.
                if (bytesRead == -1L) {
                    byteChannel.close()
                    source.completion.complete()
                    source.state = o0_2(null)
                }
            }
            11 -> {
                val fragment = receiver as OnboardingInviteFragment
                val flow = fragment.viewModel.events
                val col = InviteEventCollector(fragment)
                // Suspends until the events flow completes or the coroutine is cancelled.
                flow.collect(col)
            }
            else -> {
                val fragment = receiver as AccountDeleteFragment
                val flow = fragment.viewModel.events
                val col = AccountDeleteEventCollector(fragment)
                flow.collect(col)
            }
        }
        return Unit
    }
}
