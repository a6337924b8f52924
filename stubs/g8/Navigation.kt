// Stand-in for AndroidX Navigation's NavDeepLink under a shortened name (g8.b0_2): c() lists the argument names the URI pattern's {placeholders} give.
package g8

class b0_2(@JvmField val uriPattern: String?) {
    fun c(): List<String> =
        Regex("\\{(.+?)\\}").findAll(uriPattern ?: "").map { it.groupValues[1] }.toList()
}
