// Stand-in for kotlin-stdlib's lowered string concatenation (Intrinsics.stringPlus) under the short name the first commit calls.
package text

object Strings {
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value
}
