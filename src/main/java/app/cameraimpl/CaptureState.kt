package app.cameraimpl

/**
 * The position of a camera state among its kind's states.
 */
object CaptureState {
    @JvmStatic
    fun indexOf(state: Any?): Int = (state as? Enum<*>)?.ordinal ?: -1
}
