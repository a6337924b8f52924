// Stand-in for Jetpack Compose runtime's composable lambdas (lowered names): a lambda holder that calls its block when invoked.
package composable

/** Calls [block] with the composer and flags it is invoked with. */
open class ComposableLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any) :
    Function2<Any?, Any?, Any?>, composables.ComposableContent {
    /**
     * Compose also tracks a recompose scope here; this stub only calls the block.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
}

object ComposableLambdaKt {
    /**
     * Composer ignored: a new lambda each call, where Compose remembers one.
     */
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun e(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
}

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun remember(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun rememberLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun create(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
}
