// Stand-in for kotlinx.coroutines channels under shortened names (qv): SendChannel (m_2, f = trySend), ProducerScope (z_2), a buffered channel (b_2).
package qv

import kotlinx.coroutines.channels.Channel

interface m_2<E> {
    /** trySend: offers the element without waiting; the result tells whether it was taken. */
    fun f(element: E): Any?
}

interface z_2<E> : m_2<E>

/** A buffered channel; its elements are read from channel. */
open class b_2<E>(@JvmField val channel: Channel<E> = Channel(Channel.UNLIMITED)) : m_2<E> {
    override fun f(element: E): Any? = channel.trySend(element)
}
