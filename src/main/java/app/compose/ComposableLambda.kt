package app.compose

/** A composable lambda (key, tracked, body), as the settings and support screens build it. */
open class ComposableLambda(key: Int, tracked: Boolean, block: Any) : composable.ComposableLambda(key, tracked, block)
