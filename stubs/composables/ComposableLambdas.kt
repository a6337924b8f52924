// Stand-in for Jetpack Compose runtime's composable lambdas (lowered names, second package): the same holder as in `composable`.
package composables

import composable.ComposableLambda

/** Content taking a composer and flags. */
interface ComposableContent : Function2<Any?, Any?, Any?>

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun remember(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun rememberLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun create(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
}
