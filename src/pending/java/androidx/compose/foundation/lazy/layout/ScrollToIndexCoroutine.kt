/*
 * Runs a suspend lambda that scrolls to item index c through ScrollActions.scrollToIndex, using
 * the target of b.p cast to ScrollHandle. invoke builds a fresh instance through create, so each
 * call starts at state 0. invokeSuspend then steps through a two-state machine kept in a.
 */
package androidx.compose.foundation.lazy.layout

import continuation.Resumable
import coroutines.SuspendBlock
import scopes.TaskScope
import scrolling.ScrollActions
import scrolling.ScrollHandle
import suspension.SuspendMarker

class ScrollToIndexCoroutine(
    @JvmField val b: LazyLayoutSemanticsModifierNode,
    @JvmField val c: Int,
    completion: Resumable?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 before the scroll call and 1 after it; any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    @JvmField
    var a = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        return ScrollToIndexCoroutine(b, c, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a TaskScope or null and p2 a Resumable, otherwise the casts throw
        // ClassCastException.
        return (create(p1 as TaskScope?, p2 as Resumable) as ScrollToIndexCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = a
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.moloco.sdk.internal.publisher.r0_2.N(result)
        } else {
            com.moloco.sdk.internal.publisher.r0_2.N(result)
            val owner = b.p
            // The label is set to 1 before the call, so that if scrollToIndex suspends, the later
            // resume takes the state-1 branch and returns Unit instead of scrolling again.
            a = 1
            val outcome = ScrollActions.scrollToIndex((owner as ScrollHandle).target, c, this)
            if (outcome == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
