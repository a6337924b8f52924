// Stand-in for an HTTP client factory under a shortened package (xr): a builds a client and hands it to the configuration block.
package xr

object f_2 {
    @JvmStatic
    fun a(configure: (Any?) -> Any?): c_2 = c_2().also { configure(it) }
}
