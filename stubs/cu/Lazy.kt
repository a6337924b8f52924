// Stand-in for kotlin-stdlib's lazy() and Lazy under a shortened package (cu): n_2.b(initializer) makes a w_2, a
// synchronized Lazy that runs the initializer on first read.
package cu

class w_2(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)

object n_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(initializer: Function0<*>): w_2 = w_2(initializer as () -> Any?)
}
