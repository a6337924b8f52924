// Stand-in for Firebase Sessions' SessionLifecycleClient (minified, session): the service messenger (b, null while unbound), the queue of messages kept until it binds (b(message)), and a picks the latest message of a type.
package session

import android.os.Message
import android.os.Messenger
import java.util.concurrent.LinkedBlockingDeque

class m0_2 {
    @JvmField var b: Messenger? = null
    @JvmField val queuedMessages = LinkedBlockingDeque<Message>(20)

    /** Keeps the message to send once the service is bound; the oldest is dropped when the queue is full. */
    fun b(message: Message) {
        if (!queuedMessages.offer(message)) {
            queuedMessages.poll()
            queuedMessages.offer(message)
        }
    }

    companion object {
        /** The most recent message of [type] in [messages], or null. */
        @JvmStatic
        fun a(client: m0_2, messages: List<Message>, type: Int): Message? =
            messages.filter { it.what == type }.maxByOrNull { it.getWhen() }
    }
}
