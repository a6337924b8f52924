/*
 * Wraps a target in a no-argument call that, by kind, iterates an array or iterable, resets a
 * member map controller, or polls a channel.
 */
package textactions

import app.dashboard.MemberMapController
import app.memberstatus.CardState

class DispatchingInvoker(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> (target as Array<*>).iterator()
        4 -> (target as Iterable<*>).iterator()
        16 -> {
            target as MemberMapController
            target.refreshMember(0L)
            target.viewModel.cardState.post(CardState.HIDDEN)
            Unit
        }
        else -> {
            target as kotlinx.coroutines.channels.ReceiveChannel<*>
            // Does not suspend; gives null when nothing is queued.
            target.tryReceive().getOrNull()
        }
    }
}
