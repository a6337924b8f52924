// Stand-in for Ktor's request data (gs): the URL and method.
package gs

class e_2(@JvmField val url: String, @JvmField val method: String)
