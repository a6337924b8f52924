// Stand-in for an ad SDK event type under a shortened name (gq.i.a_2): the event handed to a listener.
package gq

class i {
    class a_2(@JvmField val a: Any?)
}
