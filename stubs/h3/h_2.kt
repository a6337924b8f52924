// Stand-in for Compose UI internals under a shortened package (h3): a callback c that may answer null.
package h3

fun interface h_2 {
    fun c(value: Any?): Boolean?
}
