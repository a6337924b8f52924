/*
 * Runs one of three counter routines on counterState, chosen by id, as a resumable suspend block.
 * The state field records whether a suspension point has been passed, and any value other than 0
 * or 1 makes invokeSuspend throw. Id 0 suspends through g_2.q(1000L) and then increments in a
 * loop. Id 1 suspends once through g_2.r with a 500 ms duration and increments once. Any other id
 * decrements while the value stays above zero. invoke builds a fresh instance with create and
 * starts it, and later resumptions re-enter invokeSuspend with state already set to 1.
 */
package app.blackfriday

import androidx.compose.runtime.q3_2
import androidx.compose.runtime.w1_2

import com.moloco.sdk.internal.publisher.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.g_2

import continuations.ContinuationHandle

import coroutines.SuspendBlock

import durations.DurationFactory

import scopes.LaunchScope

import suspension.SuspendState

import timeunits.TimeSpanUnit

/**
 * id is passed unchanged to every instance that create builds, so a resumed copy runs the same
 * branch.
 */
class CounterCoroutine(
    @JvmField val counterState: w1_2,
    completion: ContinuationHandle?,
    @JvmField val id: Int,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is 0 before the first run and 1 once a suspension call has been reached.
     */
    @JvmField var state: Int = 0

    /**
     * The value argument is ignored; ids 0 and 1 are kept, and every other id becomes 2, which
     * still takes the else branch.
     */
    override fun create(
        value: Any?,
        completion: ContinuationHandle,
    ): ContinuationHandle =
        when (id) {
            0 -> CounterCoroutine(counterState, completion, 0)
            1 -> CounterCoroutine(counterState, completion, 1)
            else -> CounterCoroutine(counterState, completion, 2)
        }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? {
        val launchScope = scope as LaunchScope
        val continuation = completion as ContinuationHandle
        return when (id) {
            // For id 0 the result of invokeSuspend is discarded and COROUTINE_SUSPENDED is
            // returned anyway; ids 1 and 2 return what invokeSuspend gives back.
            0 -> {
                (create(launchScope, continuation) as CounterCoroutine).invokeSuspend(Unit)
                SuspendState.COROUTINE_SUSPENDED
            }
            1 -> (create(launchScope, continuation) as CounterCoroutine).invokeSuspend(Unit)
            else -> (create(launchScope, continuation) as CounterCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val counterState = this.counterState
        return when (id) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    r0_2.N(result)
                } else {
                    r0_2.N(result)
                    state = 1
                    // state is set to 1 before the call, so a resumption skips this block and goes
                    // straight into the loop below.
                    if (g_2.q(1000L, this) === suspended) {
                        return suspended
                    }
                }
                // Counts up once per second until the coroutine is cancelled
                do {
                    // The loop continues only while g_2.q returns without suspending, and each
                    // such return adds one more increment at once.
                    val counter = counterState as q3_2
                    counter.i(counter.h() + 1)
                    state = 1
                } while (g_2.q(1000L, this) !== suspended)
                suspended
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    r0_2.N(result)
                } else {
                    r0_2.N(result)
                    // Only this branch builds its wait from DurationFactory and passes it to g_2.r
                    // instead of a Long millisecond count.
                    val delay = DurationFactory.of(500, TimeSpanUnit.MILLISECONDS)
                    state = 1
                    if (g_2.r(delay, this) === suspended) {
                        return suspended
                    }
                }
                // This is reached either straight after a non-suspending g_2.r or on resumption,
                // so each run raises the value by exactly one.
                val counter = counterState as q3_2
                counter.i(counter.h() + 1)
                Unit
            }
            else -> {
                // A value of 0 or less on the first run skips the loop and returns Unit without
                // suspending; starting at 3 with no suspension, three passes bring it to 0.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val current = state
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resumption, the decrement that follows the suspended call happens here
                    // before the loop re-checks; for example, a value of 3 becomes 2 and then the
                    // loop suspends again.
                    r0_2.N(result)
                    val counter = counterState as q3_2
                    counter.i(counter.h() - 1)
                } else {
                    r0_2.N(result)
                }
                // Counts down once per second while the value is positive
                while ((counterState as q3_2).h() > 0) {
                    state = 1
                    if (g_2.q(1000L, this) === suspended) {
                        return suspended
                    }
                    val counter = counterState as q3_2
                    counter.i(counter.h() - 1)
                }
                Unit
            }
        }
    }
}
