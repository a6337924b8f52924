package app.pins

/** Told to redraw a member's map pin. */
interface PinUpdateListener {
    fun onUpdate()
}
