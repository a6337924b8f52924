package app.logging

/** Records a caught exception with the crash reporter. */
object Log2 {
    @JvmStatic
    fun logException(throwable: Throwable) = ik.d_2.getInstance().recordException(throwable)
}
