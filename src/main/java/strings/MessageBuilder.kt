package strings

object MessageBuilder {
    /** Logs the prefix joined with the value at debug level. */
    @JvmStatic
    fun log(prefix: String, value: Any?) = app.ui.logDebugInfo(join(prefix, value))

    @JvmStatic
    fun join(prefix: String, value: Any?): String = prefix + value

    /** An image URL with the server's sizing parameters appended (null stays null). */
    @JvmStatic
    fun withParams(url: String?, params: String): String? = url?.let { it + params }
}
