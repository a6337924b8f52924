// Stand-in for Jetpack Compose's generated composable singletons (renamed): the content lambda a product state is composed with.
package singletons

object ProductStateLambdas {
    /** Composes nothing of its own for the state it is given. */
    @JvmField
    val content: Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> Unit }
}
