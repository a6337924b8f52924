// Stand-in for AndroidX WebKit's WebViewFeatureInternal under shortened names (k9): c_2 a feature (a its name; a() whether
// the framework supports it, b() whether the WebView APK does), c_2.c every feature made so far, e_2 the feature type,
// q_2.a the feature list's holder. No WebView features are supported on this host, so each answers false.
package k9

interface e_2

open class c_2(@JvmField val a: String) : e_2 {
    init {
        c.add(this)
    }

    open fun a(): Boolean = false

    open fun b(): Boolean = false

    companion object {
        @JvmField val c: MutableSet<e_2> = java.util.Collections.synchronizedSet(LinkedHashSet())
    }
}

object q_2 {
    @JvmField val a: Set<e_2> = c_2.c
}
