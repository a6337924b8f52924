// Stand-in for an HTTP client helper under a shortened package (xc): g appends one header to a headers builder.
package xc

import xs.q_2

object g_2 {
    @JvmStatic
    fun g(headers: q_2, name: String, value: String, unused: Any?) {
        headers.a(name, value)
    }
}
