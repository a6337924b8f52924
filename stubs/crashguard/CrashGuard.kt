// Alias: the crash shield under this name hands on to the Facebook crash-shield stand-in rd.a_2.
package crashguard

object CrashGuard {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = rd.a_2.b(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, throwable: Throwable) = rd.a_2.a(owner, throwable)
}
