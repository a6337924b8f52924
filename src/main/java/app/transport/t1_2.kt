package app.transport

import io.reactivex.functions.Consumer

/**
 * Hands each value it is given on to [delegate]. [kind] names the callback it stands for.
 */
class t1_2(val delegate: (Any?) -> Unit, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        delegate(t)
    }
}
