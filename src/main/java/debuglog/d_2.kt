package debuglog

/** Writes one line to the FL debug log (DebugLogger.fl_debug). */
object d_2 {
    @JvmStatic
    fun c(message: String) = DebugLogger.fl_debug(message)
}
