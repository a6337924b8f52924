// Stand-in for an R8-outlined string concatenation helper (renamed app.text.StringJoiner): joins its parts in order.
package app.text

object StringJoiner {
    @JvmStatic
    fun join(first: String?, second: String?, third: String?): String = first + second + third
}
