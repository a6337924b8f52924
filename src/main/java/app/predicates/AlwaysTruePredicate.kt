/*
 * Singleton zero-argument predicate whose every invocation returns true.
 */
package app.predicates

internal object AlwaysTruePredicate : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
