// Stand-in for AndroidX Navigation under its shortened names (g8): d0_2 is NavDestination (the navigation stand-in's),
// b0_2 is NavDeepLink, whose c() lists the argument names the URI pattern's {placeholders} give.
package g8

typealias d0_2 = androidx.navigation.NavDestination

class b0_2(@JvmField val uriPattern: String?) {
    fun c(): List<String> =
        Regex("\\{(.+?)\\}").findAll(uriPattern ?: "").map { it.groupValues[1] }.toList()
}
