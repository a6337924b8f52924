// Stand-in for Ktor's HTTP types (ktor-http) under shortened names (ks): f_2 a ContentType (type a, subtype b, parameters
// c), p_2 Headers, i.c the empty headers, a0_2 an outgoing content's caching options.
package ks

class f_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: List<Pair<String, String>> = emptyList()) {
    /** The value of the named parameter, names compared ignoring case. */
    fun d(name: String): String? = c.firstOrNull { it.first.equals(name, ignoreCase = true) }?.second

    override fun toString() = "$a/$b" + c.joinToString("") { "; ${it.first}=${it.second}" }
}

interface p_2 {
    fun getAll(name: String): List<String>?
    fun names(): Set<String>
}

object i {
    @JvmField val c: p_2 = object : p_2 {
        override fun getAll(name: String): List<String>? = null
        override fun names(): Set<String> = emptySet()
        override fun toString() = "Headers []"
    }
}

class a0_2(@JvmField val a: Any? = null, @JvmField val b: Any? = null)
