package helpers

/** List helpers of the history screen. */
object HashUtils {
    /** The element [fromEnd] places from the end of [list]: 1 is the last one. */
    @JvmStatic
    fun elementAt(list: List<*>, fromEnd: Int): Any? = list[list.size - fromEnd]
}
