// Stand-in for kotlinx-coroutines' ChannelResult (renamed): the boxed outcome of a send, and a channel whose trySend Java code can call.
package channels

import kotlinx.coroutines.channels.Channel

class SendResult(@JvmField val holder: Any?)

/** A rendezvous channel; [trySendBoxed] is trySend under its plain JVM name, its result boxed. */
class EffectChannel<E> : Channel<E> by Channel() {
    @JvmName("trySend")
    fun trySendBoxed(element: E): Any? = trySend(element)
}
