package app.logging

/** The error log under the name the Java screens call it by; hands on to [app.ui.logFlError]. */
object ErrorLogger {
    @JvmStatic
    fun logFlError(message: String, throwable: Throwable?) = app.ui.logFlError(message, throwable)
}
