package strings

/** Joins two parts onto a builder and returns the text (image URLs with their size suffix). */
object MessageJoiner {
    @JvmStatic
    fun join(builder: StringBuilder, first: Any?, second: Any?): String = builder.append(first).append(second).toString()

    @JvmStatic
    fun concat(builder: StringBuilder, first: Any?, second: Any?): String = join(builder, first, second)
}
