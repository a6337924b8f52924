// Stand-in for Coil's image request family (minified, qa): the request (i) with its explicitly set options (L) and builder, and the results (k_2: s_2 success, f_2 error).
package qa

class i(
    @JvmField val data: Any?, @JvmField val L: Defined, @JvmField val target: Any?, @JvmField val sizeResolver: Any?,
    @JvmField val scale: ra.g_2?, @JvmField val precision: ra.d_2?
) {
    /** The options the caller set: b size resolver, c scale, i precision (null when left to the defaults). */
    class Defined(@JvmField val b: Any?, @JvmField val c: ra.g_2?, @JvmField val i: ra.d_2?)

    class Builder(request: i) {
        @JvmField val data = request.data
        @JvmField val defined = request.L
        @JvmField var d: Any? = request.target
        @JvmField var K: Any? = request.sizeResolver
        @JvmField var L: ra.g_2? = request.scale
        @JvmField var j: ra.d_2? = request.precision
        @JvmField var M: Any? = null
        @JvmField var N: Any? = null
        @JvmField var O: Any? = null

        fun a(): i = i(data, defined, d, K, L, j)
    }

    companion object {
        @JvmStatic
        fun a(request: i) = Builder(request)
    }
}

abstract class k_2

class s_2(@JvmField val a: Any, @JvmField val request: i) : k_2()

class f_2(@JvmField val a: Any?, @JvmField val request: i, @JvmField val throwable: Throwable) : k_2()
