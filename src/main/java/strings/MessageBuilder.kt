package strings

object MessageBuilder {
    @JvmStatic
    fun join(prefix: String, value: Any?): String = prefix + value
}
