/*
 * Wraps a one-argument Kotlin function so it can act as an RxJava Consumer, Function or Predicate.
 * Each method invokes the delegate. test casts the result to Boolean, so the delegate must return
 * one or a ClassCastException follows.
 */
package api

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val delegate: Any, val kind: Int) :
    Consumer<Any?>, Function<Any, Any?>, Predicate<Any> {

    override fun accept(event: Any?) {
        (delegate as Function1<Any?, Any?>).invoke(event)
    }

    /** Every kind passes the value to the delegate function. */
    override fun apply(t: Any): Any? = when (kind) {
        else -> (delegate as Function1<Any?, Any?>).invoke(t)
    }

    override fun test(t: Any): Boolean {
        return (delegate as Function1<Any?, Any?>).invoke(t) as Boolean
    }
}
