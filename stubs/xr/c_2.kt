// Stand-in for an HTTP client under a shortened package (xr): the stand-in ad SDK sends nothing, so it only keeps its settings.
package xr

class c_2 {
    @JvmField
    val settings = LinkedHashMap<String, Any?>()
}
