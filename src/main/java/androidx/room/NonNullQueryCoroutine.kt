/*
 * Runs a single call on b with the block c as a two-state coroutine and turns a null outcome into
 * EmptyResultSetException, both when the call returns at once and when it suspends and later
 * resumes this object. invoke always steps a fresh copy from create, so each run starts with a at
 * 0.
 */
package androidx.room

import com.moloco.sdk.internal.publisher.r0_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs [c] against the database [b] and fails with [EmptyResultSetException] when it yields null.
 */
class NonNullQueryCoroutine(
    @JvmField val b: q0_2,
    @JvmField val c: Function1<*, *>,
    completion: Continuation<Any?>?
) : vu.j_2(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Resume label: 0 before the call is issued, 1 after it; any other value means invokeSuspend
     * ran before invoke.
     */
    @JvmField
    var a = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return NonNullQueryCoroutine(b, c, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as NonNullQueryCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (a) {
            0 -> {
                r0_2.N(result)
                // a becomes 1 before the call so that, if it suspends and later resumes this
                // object, the next invokeSuspend enters branch 1 with the call's outcome as
                // result.
                a = 1
                val suspendResult = wh.g_2.z(b, true, false, c, this)
                if (suspendResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                if (suspendResult == null) throw EmptyResultSetException("Query returned empty result set.")
                return suspendResult
            }
            1 -> {
                r0_2.N(result)
                if (result == null) throw EmptyResultSetException("Query returned empty result set.")
                return result
            }
            else -> {
                throw IllegalStateException(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }
    }
}
