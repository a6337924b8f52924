package app.rx

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** Hands an Rx value to a Kotlin function [target]; [kind] names the call site. */
class RxFunctionAdapter(val target: Any, val kind: Int) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value)

    override fun apply(value: Any): Any? = call(value)

    override fun test(value: Any): Boolean = call(value) as Boolean

    override fun accept(value: Any?) {
        call(value)
    }
}
