package strings

/** Joins two texts onto [builder], e.g. an image URL and its size suffix. */
object MessageJoiner {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()
}
