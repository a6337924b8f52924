// Stand-in for Jetpack Compose runtime's composable lambdas (lowered package d3): the same holder as composable.ComposableLambda.
package d3

import composable.ComposableLambda

object ComposableLambdaKt {
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
    @JvmStatic fun e(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
}
