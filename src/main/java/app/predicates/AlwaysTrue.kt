/*
 * A singleton zero-argument function that returns true on every call.
 */
package app.predicates

import kotlin.jvm.internal.Lambda

object AlwaysTrue : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
