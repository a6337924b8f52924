// Stand-in for Ktor's content type helpers (ktor-http) under a shortened name (ad.s_2): f is ContentType.charset(), the
// charset its "charset" parameter names, or null when it names none or an unknown one.
package ad

import java.nio.charset.Charset

object s_2 {
    @JvmStatic
    fun f(contentType: ks.f_2): Charset? = contentType.d("charset")?.let {
        try {
            Charset.forName(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
