// Stand-in for a minified coroutine actor (d7): its scope (a), the consumer each message goes to (b), the message queue (c) and the count of messages still to handle (d).
package d7

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class o_2(@JvmField val a: CoroutineScope, @JvmField val b: Function2<Any?, Any?, Any?>) {
    @JvmField val c = MessageQueue()
    @JvmField val d = AtomicInteger(0)

    class MessageQueue {
        @JvmField val channel = Channel<Any?>(Channel.UNLIMITED)

        /** receive(): the next message, suspending while the queue is empty. */
        @Suppress("UNCHECKED_CAST")
        fun d(continuation: Continuation<*>): Any? =
            (suspend { channel.receive() } as Function1<Continuation<*>, Any?>).invoke(continuation)
    }
}
