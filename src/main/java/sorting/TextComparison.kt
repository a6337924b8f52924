package sorting

/** Orders two texts by their characters (as String.compareTo), a null text first. */
object TextComparison {
    @JvmStatic
    fun compareText(a: String?, b: String?): Int = compareValues(a, b)
}
