/*
 * Runs a stored two-argument suspending block once, against a StateProducerScope built from the
 * held state and the caller's coroutine context, and tracks its progress as a resumable state
 * machine. invoke casts its arguments, has create build a fresh instance that carries the same
 * block, state and kind and keeps the scope, and then starts that copy's invokeSuspend with Unit.
 * invokeSuspend reads label: on 0 it starts the block, and on 1 it is being resumed after the
 * block suspended. invoke or create must therefore come before any resume, and any other label
 * throws.
 */
package androidx.compose.runtime

import coroutines.Resumable
import intrinsics.SuspendState
import kotlin.jvm.functions.Function2
import lambdas.SuspendingLambda
import scopes.CoroutineScope
import utils.CursorUtils

/**
 * kind picks a branch in create, invoke and invokeSuspend; any value other than 0 or 1 takes the
 * else branch, and create stores it as 2 on the copy.
 */
class ScopedSuspendLambda(
    val block: Function2<Any?, Any?, Any?>,
    val state: StateHolder,
    completion: Resumable, val kind: Int
) : SuspendingLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the first argument given to create; it is cast to CoroutineScope on the first step, so
     * it must not be null by then.
     */
    var scope: Any? = null
    /**
     * Progress marker: 0 before the block has started, 1 once it has been called; other values
     * make invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Each call returns a new instance with label 0, so state from one run never carries into
     * another run of the same lambda.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when(kind) {
            0 -> {
                val res = ScopedSuspendLambda(block, state, completion, 0)
                res.scope = value
                res
            }
            1 -> {
                val res = ScopedSuspendLambda(block, state, completion, 1)
                res.scope = value
                res
            }
            else -> {
                val res = ScopedSuspendLambda(block, state, completion, 2)
                res.scope = value
                res
            }
        }
    }

    /**
     * p1 must be a CoroutineScope and p2 a Resumable, or the casts throw ClassCastException; the
     * result is either the suspension marker or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var coroutineScope = p1 as CoroutineScope
        val completion = p2 as Resumable
        return when (kind) {
            0 -> (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(Unit)
            1 -> (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(Unit)
            else -> (create(coroutineScope, completion) as ScopedSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CursorUtils.throwOnFailure(`$result`)
                        val scope = this.scope as CoroutineScope
                        val producer = StateProducerScope(state, scope.coroutineContext)
                        // label is set before the block is called, so a later resume enters branch
                        // 1 and does not run the block a second time.
                        label = 1
                        // The identity check against the marker separates a suspended block from
                        // one that finished at once; a finished block falls through to return
                        // Unit, and its own return value is discarded.
                        if (block.invoke(producer, this) === suspended) {
                            return suspended
                        }
                    }
                    // On resume, $result holds the block's outcome; it is only checked for
                    // failure, and then the run completes with Unit.
                    1 -> CursorUtils.throwOnFailure(`$result`)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same steps as kind 0, with a scope built from the same state.
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CursorUtils.throwOnFailure(`$result`)
                        val scope = this.scope as CoroutineScope
                        val producer = StateProducerScope(state, scope.coroutineContext)
                        label = 1
                        if (block.invoke(producer, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CursorUtils.throwOnFailure(`$result`)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CursorUtils.throwOnFailure(`$result`)
                        val scope = this.scope as CoroutineScope
                        val producer = StateProducerScope(state, scope.coroutineContext)
                        label = 1
                        if (block.invoke(producer, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CursorUtils.throwOnFailure(`$result`)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
