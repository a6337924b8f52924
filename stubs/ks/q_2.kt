// Stand-in for a minified HTTP request builder (ks.q_2): e(name, value) sets a header.
package ks

class q_2 {
    val headers = LinkedHashMap<String, String>()

    fun e(name: String, value: String) {
        headers[name] = value
    }
}
