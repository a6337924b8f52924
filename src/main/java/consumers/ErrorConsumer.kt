package consumers

import io.reactivex.functions.Consumer

/** Error end of an Rx chain: the error goes to the crash reporter; [kind] tells the chains apart. */
class ErrorConsumer(val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ik.d_2.a().c(t)
    }
}
