package logging

/** The app's log calls under the name the advertising-id fetch uses; lines go to [FlgLogger]. */
object AppLog {
    @JvmStatic
    fun logDebug(message: String) = FlgLogger.log(message)

    @JvmStatic
    fun logError(message: String) = FlgLogger.logError(message)
}
