/*
 * Runs debug-log write tasks one at a time on one thread.
 */
package debuglog

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DebugUploadExecutor {
    @JvmField
    val uploadExecutor: ExecutorService = Executors.newFixedThreadPool(1)
}
