package app.util3

import coroutines.JobHolder

/** The helpers of AppUtils.kt under the AppUtils name their callers use. */
object AppUtils {
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = app.util3.clampInt(value, min, max)

    @JvmStatic
    fun checkState(message: String?, condition: Boolean) = app.util3.checkState(message, condition)

    @JvmStatic
    fun createEmptyHandle(): JobHolder = app.util3.createEmptyHandle()

    /** The shared direct executor (futures are chained on it). */
    @JvmStatic
    fun getInstanceA(): executors.DirectExecutor = getDirectExecutor()

    @JvmStatic
    fun executor(): executors.DirectExecutor = getDirectExecutor()
}
