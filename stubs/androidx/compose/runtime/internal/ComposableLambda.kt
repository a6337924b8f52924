// Stand-in for Jetpack Compose runtime internals (androidx.compose.runtime.internal): the composable lambda holder under its own name.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

class ComposableLambdaImpl(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block)

fun composableLambda(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)
