// Stand-in for Jetpack Compose animation internals (renamed): content shown for a state, composed by its lambda.
package product

/** The state a content block is composed for. */
open class ProductState

object ProductStateContent {
    /** Composes [content] for [state]; the keys only tell when to restart, which this stand-in does on each pass. */
    @JvmStatic
    fun Content(keys: Array<Any>, state: ProductState, content: Function3<Any?, Any?, Any?, Any?>, composer: Any?, changed: Int) {
        content.invoke(state, composer, changed)
    }
}
