// Stand-in for Firebase components' Provider and Deferred.DeferredHandler (com.google.firebase:firebase-components) under renamed names.
package app.deferred

/** Hands out the component once it is available. */
fun interface ComponentProvider<T> {
    fun get(): T
}

/** Told when a deferred component becomes available. */
fun interface DeferredHandler<T> {
    fun onResult(result: ComponentProvider<T>)
}
