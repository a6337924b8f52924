// Stand-in for Ktor's HeadersBuilder under a shortened name (bt.r_2): d(name, values) appends every value of a header.
package bt

class r_2 {
    @JvmField val values: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

    fun d(name: String, values: List<String>) {
        this.values.getOrPut(name) { ArrayList() }.addAll(values)
    }
}
