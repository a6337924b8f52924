package strings

object MessageBuilder {
    @JvmStatic
    fun join(prefix: String, value: Any?): String = prefix + value

    /** An image URL with the server's sizing parameters appended (null stays null). */
    @JvmStatic
    fun withParams(url: String?, params: String): String? = url?.let { it + params }
}
