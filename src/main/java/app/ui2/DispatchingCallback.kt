/*
 * Forwards each accepted value to the wrapped function when kind is 3; any other kind drops the
 * value.
 */
package app.ui2

import app.functional.ValueConsumer

/**
 * An encapsulation of a listener-specific `this` instance
 */
class DispatchingCallback(
    private val target: Any?,
    private val kind: Int,
) :
    ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            @Suppress("UNCHECKED_CAST")
            3 -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
