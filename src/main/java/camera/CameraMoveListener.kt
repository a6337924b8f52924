package camera

/** Told when the map camera starts to move, with the reason the map reports. */
fun interface CameraMoveListener {
    fun onCameraMoveStarted(reason: Int)
}
