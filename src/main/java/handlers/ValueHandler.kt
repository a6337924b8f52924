package handlers

/** Takes the values a dispatcher hands on to it. */
fun interface ValueHandler {
    fun invoke(value: Any?)
}

object HandlerDefaults {
    @JvmField val TAG = "ValueHandler"
}
