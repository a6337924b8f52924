// Stand-in for Jetpack Compose animation internals under another build's shortened package (vm): the state a content block is composed for (h2_2) and its composition (f2_2.a), as product.ProductState and ProductStateContent.
package vm

typealias h2_2 = product.ProductState

object f2_2 {
    @JvmStatic
    fun a(keys: Array<Any?>, state: product.ProductState, content: Function3<Any?, Any?, Any?, Any?>, composer: Any?, changed: Int) =
        product.ProductStateContent.Content(keys.map { it ?: Unit }.toTypedArray(), state, content, composer, changed)
}
