// Stand-in for a minified HTTP request builder (ks.q_2): e(name, value) sets a header.
package ks

class q_2 {
    val headers = LinkedHashMap<String, String>()

    fun e(name: String, value: String) {
        headers[name] = value
    }
}

/** HttpUrl: the whole URL (f) and its scheme (j.a). */
class q0_2(@JvmField val f: String) {
    @JvmField val j: Scheme = Scheme(f.substringBefore("://", ""))

    class Scheme(@JvmField val a: String)
}
