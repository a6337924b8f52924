package debuglog

/** Writes one line to the FL debug log (DebugLogger.fl_debug). */
object FlDebugLog {
    @JvmStatic
    fun write(message: String) = DebugLogger.fl_debug(message)
}
