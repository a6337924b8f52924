// Stand-in for CameraX's CameraXExecutors (renamed): the shared direct and main-thread executors.
package executors

import android.os.Handler
import android.os.Looper

object ExecutorProvider {
    @JvmStatic
    fun direct(): DirectExecutor = DirectExecutor.instance ?: synchronized(DirectExecutor::class.java) {
        DirectExecutor.instance ?: DirectExecutor().also { DirectExecutor.instance = it }
    }

    /**
     * Unlike CameraX, whose main-thread executor is a ScheduledExecutorService, this stub gives a
     * plain Executor that cannot schedule delayed tasks.
     */
    @JvmStatic
    fun mainThread(): HandlerExecutor = MainThreadHolder.instance ?: synchronized(MainThreadHolder::class.java) {
        MainThreadHolder.instance ?: HandlerExecutor(Handler(Looper.getMainLooper())).also { MainThreadHolder.instance = it }
    }
}
