// Stand-in for Ktor's URL parameters (ktor-http) under shortened names: d0_2 Parameters, f0_2 its builder (e appends a
// value, d appends all values, b the names with their values in order), g0_2 the built parameters, j_2.c the empty ones.
package ks

interface d0_2 {
    fun getAll(name: String): List<String>?
    fun names(): Set<String>
}

class f0_2 {
    @JvmField val b: MutableMap<String, MutableList<String>> = LinkedHashMap()

    fun e(name: String, value: String) {
        b.getOrPut(name) { ArrayList() }.add(value)
    }

    fun d(name: String, values: Iterable<String>) {
        b.getOrPut(name) { ArrayList() }.addAll(values)
    }
}

class g0_2(values: Map<String, List<String>>) : d0_2 {
    private val values: Map<String, List<String>> = LinkedHashMap(values)
    override fun getAll(name: String): List<String>? = values[name]
    override fun names(): Set<String> = values.keys
    override fun toString() = "Parameters $values"
}

object j_2 {
    @JvmField val c: d0_2 = g0_2(emptyMap())
}
