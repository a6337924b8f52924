// Stand-in for Jetpack Compose runtime's ComposableLambdaImpl under another build's renamed package (lambdas): the
// holder app.compose.ComposableLambdas keeps for the log screen; it calls its block like composable.ComposableLambda.
package lambdas

open class ComposableLambda(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block)

/** ComposableLambdaKt under the same renamed package: composableLambda(key, composer, block) wraps block. */
object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = ComposableLambda(key, true, block)
}
