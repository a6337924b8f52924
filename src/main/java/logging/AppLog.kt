package logging

/** The app's log calls under the name the advertising-id fetch uses; lines go to [FlgLogger]. */
object AppLog {
    @JvmStatic
    fun logDebug(message: String) = FlgLogger.log(message)

    @JvmStatic
    fun logError(message: String) = FlgLogger.logError(message)

    /** An information line. */
    @JvmStatic
    fun i(message: String) = FlgLogger.log(message)

    /** An error with its cause, as the camera screen reports a failed start. */
    @JvmStatic
    fun error(message: String, throwable: Throwable) = FlgLogger.logError("$message: $throwable")
}
