// Stand-in for an HTTP client's headers builder under a shortened package (xs): names to their values.
package xs

class q_2 {
    @JvmField
    val values = LinkedHashMap<String, MutableList<String>>()

    fun a(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }
}
