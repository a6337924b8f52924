// Stand-in for Jetpack Compose's precondition failures (renamed): a broken state rule throws.
package diagnostics

object Logger {
    @JvmStatic
    fun reportIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
