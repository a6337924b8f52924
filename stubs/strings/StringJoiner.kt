// Stand-in for kotlin-stdlib's joinToString default-arguments bridge (renamed): bit 0 of mask means the default ", " separator.
package strings

object StringJoiner {
    @JvmStatic
    fun join(items: Iterable<*>, separator: String?, transform: Function1<*, *>?, mask: Int): String {
        val sep = if (mask and 1 != 0 || separator == null) ", " else separator
        @Suppress("UNCHECKED_CAST")
        val map = transform as Function1<Any?, CharSequence>?
        return items.joinToString(sep, transform = map)
    }
}
