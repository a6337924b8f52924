package listeners

/** Told that the event it was registered for happened. */
fun interface EventCallback {
    fun onEvent()
}
