// Stand-in for CameraX's future-with-timeout resolver (renamed): completes with the result's value, or with null once the timeout passes.
package timing

import completers.CompletableResult
import completers.CompleterResolver
import completers.ResultCompleter
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class TimeoutTask(
    @JvmField val result: CompletableResult, @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val timeoutMillis: Long, @JvmField val kind: Int
) : CompleterResolver {
    override fun attachCompleter(completer: ResultCompleter): Any {
        result.future.addListener({ completer.set(if (result.future.isCancelled) null else result.future.get()) }, Runnable::run)
        scheduler.schedule({ completer.set(null) }, timeoutMillis, TimeUnit.MILLISECONDS)
        return "TimeoutTask[$timeoutMillis ms]"
    }
}
