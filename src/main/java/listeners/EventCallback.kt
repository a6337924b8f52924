package listeners

/** A callback with no arguments: the map's camera-move events reach it. */
interface EventCallback {
    fun onEvent()
}
